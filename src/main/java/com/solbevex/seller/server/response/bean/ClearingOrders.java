/*
 * Read-only entry of the clearing_orders list in MyCleanOrderResponse: update time, status and
 * price, all strings.
 */
package com.solbevex.seller.server.response.bean;

public class ClearingOrders {

	private String updated_at;
	private String status;
	private String price;

	public String getUpdated_at() {
		return updated_at;
	}

	public String getStatus() {
		return status;
	}

	public String getPrice() {
		return price;
	}

}
