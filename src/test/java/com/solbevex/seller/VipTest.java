/*
 * Exercises the membership screen against the test server. It checks the listed members, leaving
 * and joining the scheme through confirmation dialogs, and the list of ended members. It reads the
 * server's vip_scheme.joined flag after each answer. A second test builds VipInfoAdapter directly
 * and checks each row's tier label, its colour and the total.
 */
package com.solbevex.seller;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solbevex.seller.adapter.VipInfoAdapter;
import com.solbevex.seller.server.response.bean.VipUserResponse;
import com.solbevex.seller.ui.HomePageActivity;
import com.solbevex.seller.ui.R;
import com.solbevex.seller.ui.VipTermination;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VipTest extends StandInTest {

	/**
	 * Reads the live flag from the server's data, so it shows what the app's last call did to the
	 * server.
	 */
	private boolean joined() {
		return server.data().getAsJsonObject("vip_scheme").get("joined").getAsBoolean();
	}

	/**
	 * Taps a button that opens a confirmation dialog, then taps one of the dialog's buttons, and
	 * requires the dialog to be closed afterwards. With a toast given, it waits until that toast
	 * is the latest shown. With null, it only runs the main looper for a while.
	 */
	private static void answer(Activity vip, int button, int dialogButton, String toast) {
		click(vip, button);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(dialogButton).performClick();
		assertFalse(dialog.isShowing());
		if (toast != null)
			waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		else
			settle();
	}

	@Test
	public void membersAreListedTheShopLeavesAndJoinsAndEndedMembersAreShown() {
		HomePageActivity home = signIn();
		click(home, R.id.home_vip_tv);
		Activity vip = next(home);
		GridView members = vip.findViewById(R.id.vip_gridView);
		waitFor(() -> members.getAdapter() != null);
		// Three current members are listed.
		assertEquals(3, members.getAdapter().getCount());
		assertEquals("粤B33333", OrderTest.cell(members, 2, R.id.vip_carid_tv));
		// Cancelling leaves the server's flag unchanged.
		answer(vip, R.id.quit_vip_shop_btn, R.id.tip_dialog_cancel_btn, null);
		assertTrue(joined());
		answer(vip, R.id.quit_vip_shop_btn, R.id.tip_dialog_sure_btn, "您已成功退出会员店铺。");
		assertFalse(joined());
		// Leaving a second time, while no longer joined, gets a 422 answer from the server. The
		// expected toast carries that answer's raw JSON body after the message.
		answer(vip, R.id.quit_vip_shop_btn, R.id.tip_dialog_sure_btn, "退出会员店铺失败。{\"error\":\"not a vip shop\"}");
		answer(vip, R.id.join_vip_shop_btn, R.id.tip_dialog_sure_btn, "恭喜您成功加入会员店铺。");
		assertTrue(joined());
		click(vip, R.id.termination_vip_btn);
		Activity ended = next(vip);
		assertEquals(VipTermination.class, ended.getClass());
		GridView endedMembers = ended.findViewById(R.id.vip_termination_grid);
		waitFor(() -> endedMembers.getAdapter() != null);
		assertEquals(2, endedMembers.getAdapter().getCount());
		assertEquals("粤C44444", OrderTest.cell(endedMembers, 0, R.id.vip_carid_tv));
	}

	@Test
	public void theTopUpTierLabelFollowsTheChargeType() {
		// Gson's default lenient reading accepts the single quotes and unquoted names in this
		// literal.
		VipUserResponse[] users = new Gson().fromJson("[{charge_type:'500',amount:'600'},{charge_type:'300',amount:'350'}]", VipUserResponse[].class);
		Activity activity = open(Activity.class, null);
		GridView grid = new GridView(activity);
		grid.setAdapter(new VipInfoAdapter<VipUserResponse>(activity, Arrays.asList(users)));
		// Each row lists the tier label, the label's colour and the total. Charge type 500 gives
		// the label "500赠100" in #FF864A, and 300 gives "300赠50" in #F45A5A. The total is #F45A5A
		// in both rows.
		String[][] expected = {{"500赠100", "#FF864A", "600"}, {"300赠50", "#F45A5A", "350"}};
		for (int i = 0; i < expected.length; i++) {
			// getView is called with a null convertView each time, so each lookup gets its own
			// freshly built row view.
			TextView tier = grid.getAdapter().getView(i, null, grid).findViewById(R.id.vip_distype_tv);
			TextView total = grid.getAdapter().getView(i, null, grid).findViewById(R.id.vip_consume_all_tv);
			assertEquals(expected[i][0], tier.getText().toString());
			assertEquals(Color.parseColor(expected[i][1]), tier.getCurrentTextColor());
			assertEquals(expected[i][2], total.getText().toString());
			assertEquals(Color.parseColor("#F45A5A"), total.getCurrentTextColor());
		}
	}
}
