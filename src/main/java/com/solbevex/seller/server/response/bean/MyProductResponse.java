package com.solbevex.seller.server.response.bean;

/**
 * One product as received: name, idle and busy prices, and volume. All are strings, so any
 * arithmetic needs parsing first.
 */
public class MyProductResponse {

	private String name;
	private String idle_price;
	private String busy_price;
	private String volume;

	public String getName() {
		return name;
	}

	public String getIdle_price() {
		return idle_price;
	}

	public String getBusy_price() {
		return busy_price;
	}

	public String getVolume() {
		return volume;
	}

}
