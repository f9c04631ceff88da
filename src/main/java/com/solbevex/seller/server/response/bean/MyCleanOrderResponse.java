package com.solbevex.seller.server.response.bean;

import java.util.List;

/**
 * A money value as text, together with a list of ClearingOrders entries.
 */
public class MyCleanOrderResponse {

	private String money;
	private List<ClearingOrders> clearing_orders;

	public String getMoney() {
		return money;
	}

	public List<ClearingOrders> getClearing_orders() {
		return clearing_orders;
	}

}
