/*
 * Checks the order list reached from home and how the order adapter labels each state. The first
 * test waits for the unread badge, opens the list and checks the today and all grids. It then
 * checks that opening the list hides the badge and that the server ends with every order read. The
 * second test feeds the adapter hand-built orders and checks each status's label and colour.
 */
package com.solbevex.seller;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.solbevex.seller.adapter.OrderInfoAdapter;
import com.solbevex.seller.server.response.bean.OrderResponse;
import com.solbevex.seller.ui.HomePageActivity;
import com.solbevex.seller.ui.OrderActivity;
import com.solbevex.seller.ui.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class OrderTest extends StandInTest {

	/**
	 * Builds the row from the adapter without a convert view, so any position can be read whether
	 * or not it is on screen; MineTest uses this as well.
	 */
	static String cell(GridView grid, int row, int id) {
		return ((TextView) grid.getAdapter().getView(row, null, grid).findViewById(id)).getText().toString();
	}

	@Test
	public void ordersAreMarkedReadAndShownTodayAndAll() {
		HomePageActivity home = signIn();
		waitFor(() -> {
			// the badge wraps the entry in a new frame when the count arrives, so look the parent up each time
			ViewGroup badged = (ViewGroup) home.findViewById(R.id.home_order_tv).getParent();
			return badged.getChildCount() == 2 && badged.getChildAt(1).getVisibility() == View.VISIBLE;
		});
		click(home, R.id.home_order_tv);
		Activity orders = next(home);
		assertEquals(OrderActivity.class, orders.getClass());
		GridView today = orders.findViewById(R.id.order_today_grid);
		GridView all = orders.findViewById(R.id.order_all_grid);
		waitFor(() -> today.getAdapter() != null && all.getAdapter() != null);
		// The seeded data yields three orders for today out of six in all.
		assertEquals(3, today.getAdapter().getCount());
		assertEquals(6, all.getAdapter().getCount());
		assertEquals("粤B23456", cell(today, 1, R.id.order_carid_item_tv));
		assertEquals("未验证", cell(today, 1, R.id.order_verify_states_item_tv));
		assertEquals("45", cell(today, 1, R.id.order_finalprice_item_tv));
		assertEquals("已验证", cell(all, 5, R.id.order_verify_states_item_tv));
		// Opening the list hides the home badge again.
		assertEquals(View.GONE, ((ViewGroup) home.findViewById(R.id.home_order_tv).getParent()).getChildAt(1).getVisibility());
		// The server marks orders read separately from the list loading, so this waits instead of
		// asserting once.
		waitFor(() -> {
			for (JsonElement o : server.data().getAsJsonArray("orders"))
				if (!o.getAsJsonObject().get("read").getAsBoolean())
					return false;
			return true;
		});
	}

	@Test
	public void eachOrderStateHasItsLabelAndColour() {
		// Gson's lenient parsing accepts the unquoted keys and single quotes.
		OrderResponse[] orders = new Gson().fromJson("[{status:'uncomment'},{status:'done'},{status:'unpaid'},{status:'uncompleted'}]", OrderResponse[].class);
		// A bare Activity only supplies a context for the grid and adapter.
		Activity activity = open(Activity.class, null);
		GridView grid = new GridView(activity);
		grid.setAdapter(new OrderInfoAdapter<OrderResponse>(activity, new ArrayList<>(Arrays.asList(orders))));
		// Pairs each status, in input order, with the expected label and text colour.
		String[][] expected = {{"未评论", "#FF864A"}, {"已验证", "#999899"}, {"未支付", "#F5B713"}, {"未验证", "#F45A5A"}};
		for (int i = 0; i < expected.length; i++) {
			TextView label = grid.getAdapter().getView(i, null, grid).findViewById(R.id.order_verify_states_item_tv);
			assertEquals(expected[i][0], label.getText().toString());
			assertEquals(Color.parseColor(expected[i][1]), label.getCurrentTextColor());
		}
	}
}
