package com.solbevex.seller.server.response.bean;

/**
 * One message as received: a title and an update time, both strings.
 */
public class MyMsgResponse {

	private String title;
	private String update_at;

	public String getTitle() {
		return title;
	}

	public String getUpdate_at() {
		return update_at;
	}

}
