/*
 * Drives the business-state screen through the app and checks the result in two places: the
 * account fields the test server stores, and the toggles shown when the screen is opened again. A
 * toggle counts as selected when its text is white. The first test sets two states and reads them
 * back. The second stops the server partway so that an update fails, then checks that the earlier
 * state stays on screen.
 */
package com.solbevex.seller;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.solbevex.seller.ui.HomePageActivity;
import com.solbevex.seller.ui.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class StatesTest extends StandInTest {

	/**
	 * Passes only if every given toggle shows white text. It checks nothing about the toggles left
	 * out, so callers name each one they expect to be selected.
	 */
	private static void assertSelected(Activity states, int... ids) {
		for (int id : ids)
			assertEquals(Color.WHITE, ((TextView) states.findViewById(id)).getCurrentTextColor());
	}

	@Test
	public void washAndOtherBusinessAreSetOnTheServerAndShownAgainOnTheNextOpening() {
		HomePageActivity home = signIn();
		click(home, R.id.home_states_tv);
		Activity states = next(home);
		// On first opening, the seed account shows top-left and bottom-right as selected.
		assertSelected(states, R.id.states_top_left_tv, R.id.states_bottom_right_tv);
		click(states, R.id.states_top_right_tv);
		// each answer puts the screen and StatesMgr to the server's state, so the second tap waits for the first answer
		waitFor(() -> "状态更新成功，请按返回键返回到主页。".equals(ShadowToast.getTextOfLatestToast()));
		click(states, R.id.states_bottom_left_tv);
		// That is the first success toast plus the one for this second tap.
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		// Both taps have reached the server: wash_busy is now "0" and busy is "1".
		assertEquals("0", server.data().getAsJsonObject("account").get("wash_busy").getAsString());
		assertEquals("1", server.data().getAsJsonObject("account").get("busy").getAsString());
		click(home, R.id.home_states_tv);
		// The screen is opened anew from home, so the selection it shows comes from the stored
		// state, not from the earlier screen object.
		assertSelected(next(home), R.id.states_top_right_tv, R.id.states_bottom_left_tv);
	}

	@Test
	public void aFailedUpdateShowsAndKeepsTheStateTheServerHas() {
		HomePageActivity home = signIn();
		click(home, R.id.home_states_tv);
		click(next(home), R.id.states_top_right_tv);
		waitFor(() -> "状态更新成功，请按返回键返回到主页。".equals(ShadowToast.getTextOfLatestToast()));
		click(home, R.id.home_states_tv);
		Activity states = next(home);
		// With the proxy port closed, the next update request gets no answer at all and so fails.
		server.stop();
		click(states, R.id.states_top_left_tv);
		waitFor(() -> "更新状态失败。".equals(ShadowToast.getTextOfLatestToast()));
		// The failed tap on top-left leaves the selection as the successful first update set it.
		assertSelected(states, R.id.states_top_right_tv, R.id.states_bottom_right_tv);
		click(home, R.id.home_states_tv);
		assertSelected(next(home), R.id.states_top_right_tv, R.id.states_bottom_right_tv);
	}
}
