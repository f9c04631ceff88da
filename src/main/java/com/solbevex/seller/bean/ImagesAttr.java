/*
 * Wraps one image string, which is set through setImage.
 */
package com.solbevex.seller.bean;

public class ImagesAttr {

	private String image;

	public void setImage(String image) {
		this.image = image;
	}

}
