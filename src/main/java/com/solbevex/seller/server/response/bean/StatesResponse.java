package com.solbevex.seller.server.response.bean;

/**
 * The two busy values, busy and wash_busy, as strings.
 */
public class StatesResponse {

	private String busy;
	private String wash_busy;

	public String getBusy() {
		return busy;
	}

	public String getWash_busy() {
		return wash_busy;
	}

}
