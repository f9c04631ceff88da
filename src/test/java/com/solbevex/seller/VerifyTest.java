/*
 * Verifies orders by typed number through the app's verify screens. A number the server does not
 * know brings the failure toast, and one whose order awaits verification brings the success toast.
 * The server's copy of that order then has status "uncomment".
 */
package com.solbevex.seller;

import android.app.Activity;

import com.solbevex.seller.ui.HomePageActivity;
import com.solbevex.seller.ui.OrderVerifyActivity;
import com.solbevex.seller.ui.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class VerifyTest extends StandInTest {

	@Test
	public void anOrderNumberAwaitingVerificationIsVerifiedAndAnUnknownOneIsRefused() {
		HomePageActivity home = signIn();
		click(home, R.id.home_verify_tv);
		Activity verify = next(home);
		click(verify, R.id.ordernum_verift_tv);
		Activity byNumber = next(verify);
		assertEquals(OrderVerifyActivity.class, byNumber.getClass());
		type(byNumber, R.id.order_num_edit, "999");
		click(byNumber, R.id.order_confim_btn);
		waitFor(() -> "验证失败，请检查是否输入正确。".equals(ShadowToast.getTextOfLatestToast()));
		type(byNumber, R.id.order_num_edit, "100102");
		click(byNumber, R.id.order_confim_btn);
		waitFor(() -> "验证成功，包含此订单，请按返回键返回上级菜单。".equals(ShadowToast.getTextOfLatestToast()));
		// The order at index 1 of the server's orders array is expected to be the one numbered
		// 100102.
		assertEquals("uncomment", server.data().getAsJsonArray("orders").get(1).getAsJsonObject().get("status").getAsString());
	}
}
