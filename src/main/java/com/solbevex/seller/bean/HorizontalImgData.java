/*
 * Holds one int array, stored and returned by reference.
 */
package com.solbevex.seller.bean;

public class HorizontalImgData {
	
	private int[] imgList;

	public int[] getImgList() {
		return imgList;
	}

	public void setImgList(int[] imgList) {
		this.imgList = imgList;
	}
	
}
