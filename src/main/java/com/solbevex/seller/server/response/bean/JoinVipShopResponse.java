/*
 * Response whose only readable field is an id string.
 */
package com.solbevex.seller.server.response.bean;

public class JoinVipShopResponse {

	private String id;

	public String getId() {
		return id;
	}

}
