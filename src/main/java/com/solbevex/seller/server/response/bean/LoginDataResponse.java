/*
 * Account data returned at login: name, phone and two busy values, busy and wash_busy. All are
 * kept as strings.
 */
package com.solbevex.seller.server.response.bean;

public class LoginDataResponse {

	private String name;
	private String phone;
	private String busy;
	private String wash_busy;

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getBusy() {
		return busy;
	}

	public String getWash_busy() {
		return wash_busy;
	}

}
