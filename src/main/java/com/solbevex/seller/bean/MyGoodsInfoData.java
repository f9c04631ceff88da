/*
 * Holds one goods entry as four fields with plain getters and setters.
 */
package com.solbevex.seller.bean;

public class MyGoodsInfoData {
	private String myGoodsContent;			//商品名称
	/**
	 * The price is an int while the old price and the sold count are Strings, so they must be
	 * converted before being compared or combined.
	 */
	private int myGoodsPrice;				//商品递减价格
	private String myGoodsPriceOld;			//商品原价
	private String myGoodsSoldNum;		//已下订单数
	
	
	public String getMyGoodsContent() {
		return myGoodsContent;
	}
	public void setMyGoodsContent(String myGoodsContent) {
		this.myGoodsContent = myGoodsContent;
	}
	public int getMyGoodsPrice() {
		return myGoodsPrice;
	}
	public void setMyGoodsPrice(int myGoodsPrice) {
		this.myGoodsPrice = myGoodsPrice;
	}
	public String getMyGoodsPriceOld() {
		return myGoodsPriceOld;
	}
	public void setMyGoodsPriceOld(String myGoodsPriceOld) {
		this.myGoodsPriceOld = myGoodsPriceOld;
	}
	public String getMyGoodsSoldNum() {
		return myGoodsSoldNum;
	}
	public void setMyGoodsSoldNum(String myGoodsSoldNum) {
		this.myGoodsSoldNum = myGoodsSoldNum;
	}

}
