package com.solbevex.seller;

import com.solbevex.seller.ui.HomePageActivity;
import com.zennoren.tuolsframework.commonUtils.basicUtils.UserFileDeal;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class SignInTest extends StandInTest {

	@Test
	public void signInSavesTheUserWithTheTokenAndOpensTheHomePage() {
		HomePageActivity home = signIn();
		assertNotNull(UserFileDeal.getUser(home).getToken().getValue());
		assertEquals("shop01", home.getSharedPreferences("config", 0).getString("username", null));
	}
}
