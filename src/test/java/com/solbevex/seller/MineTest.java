/*
 * Checks the mine screen's three tabs against the server's seeded data: clearing records with
 * their total and states, products, and messages, where a message opens a detail dialog. Cells are
 * read through OrderTest.cell, which builds each row from the adapter, so rows need not be laid
 * out.
 */
package com.solbevex.seller;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.solbevex.seller.ui.HomePageActivity;
import com.solbevex.seller.ui.MineActivity;
import com.solbevex.seller.ui.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.solbevex.seller.OrderTest.cell;
import static org.junit.Assert.assertEquals;

public class MineTest extends StandInTest {

	@Test
	public void clearingOrdersMessagesAndProductsAreShownAndAMessageOpensItsDetail() {
		HomePageActivity home = signIn();
		click(home, R.id.home_mine_tv);
		Activity mine = next(home);
		assertEquals(MineActivity.class, mine.getClass());
		GridView clearing = mine.findViewById(R.id.my_payment_gv);
		waitFor(() -> clearing.getAdapter() != null);
		assertEquals("1280.50", ((TextView) mine.findViewById(R.id.payment_money_tv)).getText().toString());
		assertEquals(3, clearing.getAdapter().getCount());
		assertEquals("2024-05-01", cell(clearing, 0, R.id.my_pay_paydate_tv_item));
		assertEquals("正在结款", cell(clearing, 0, R.id.my_pay_states_tv_item));
		assertEquals("结款成功", cell(clearing, 1, R.id.my_pay_states_tv_item));
		assertEquals("1420.00元", cell(clearing, 1, R.id.my_pay_payamount_tv_item));
		// Tabs switch when their headers are clicked. Each grid's adapter appears only once its
		// data arrives, so every tab gets its own wait.
		click(mine, R.id.my_pay_goods_tv);
		GridView products = mine.findViewById(R.id.my_goods_gv);
		waitFor(() -> products.getAdapter() != null);
		assertEquals(3, products.getAdapter().getCount());
		assertEquals("成交128笔", cell(products, 0, R.id.my_goods_sold_num_tv));
		click(mine, R.id.my_pay_msg_tv);
		GridView messages = mine.findViewById(R.id.my_msg_gv);
		waitFor(() -> messages.getAdapter() != null);
		assertEquals(2, messages.getAdapter().getCount());
		// Clicks with a null view at position 1, so the listener must use only the position to
		// open the second message.
		messages.performItemClick(null, 1, 1);
		Dialog detail = ShadowDialog.getLatestDialog();
		assertEquals("我的消息详情：", ((TextView) detail.findViewById(R.id.tip_title)).getText().toString());
		assertEquals("平台将于周日凌晨维护两小时。", ((TextView) detail.findViewById(R.id.tip_msg)).getText().toString());
	}
}
