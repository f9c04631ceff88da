package com.solbevex.seller.server.response.bean;

/**
 * Unread count as a string. HomePageActivity shows a badge unless it is null or "0".
 */
public class UnReadCountResponse {

	private String count;

	public String getCount() {
		return count;
	}

}
