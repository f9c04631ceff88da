/*
 * Request body with an item's name, original price, price, amount and image attributes. It has
 * setters and no getters, so whatever sends it must read the fields directly.
 */
package com.solbevex.seller.server.request.bean;

import com.solbevex.seller.bean.ImagesAttr;

import java.util.List;

public class EditGetCheapData {

	private String name;
	/**
	 * Prices and amount are kept as strings, so no number format is checked here.
	 */
	private String original_price;
	private String price;
	private String amount;
	private List<ImagesAttr> images_attributes;

	public void setName(String name) {
		this.name = name;
	}

	public void setOriginal_price(String original_price) {
		this.original_price = original_price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setImages_attributes(List<ImagesAttr> images_attributes) {
		this.images_attributes = images_attributes;
	}

}
