/*
 * Request body holding a single description, set through its only setter.
 */
package com.solbevex.seller.server.request.bean;

public class FeedBackData {

	private String description;

	public void setDescription(String description) {
		this.description = description;
	}

}
