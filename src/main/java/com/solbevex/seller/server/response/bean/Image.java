/*
 * Image reference holding only a medium_url string, shared by several responses.
 */
package com.solbevex.seller.server.response.bean;

public class Image {

	private String medium_url;

	public String getMedium_url() {
		return medium_url;
	}

}
