/*
 * One listed item as received: id, name, distance, both prices, amount and its images. Every value
 * is text except the image list. The images use the shared Image type, which carries only a
 * medium-size URL.
 */
package com.solbevex.seller.server.response.bean;

import java.util.List;

public class GetCheapResponse {

	private String id;
	private String name;
	private String distance;
	private String price;
	private String original_price;
	private String amount;
	private List<Image> images;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDistance() {
		return distance;
	}

	public String getPrice() {
		return price;
	}

	public String getOriginal_price() {
		return original_price;
	}

	public String getAmount() {
		return amount;
	}

	public List<Image> getImages() {
		return images;
	}

}
