package com.solbevex.seller.server.response.bean;

/**
 * One member record as received: id, car colour, type and id, update time, charge type and amount,
 * all strings. The car fields match OrderResponse.User but sit directly on this object.
 */
public class VipUserResponse {

	private String id;
	private String car_color;
	private String car_type;
	private String car_id;
	private String update_at;
	private String charge_type;
	private String amount;

	public String getId() {
		return id;
	}

	public String getCar_color() {
		return car_color;
	}

	public String getCar_type() {
		return car_type;
	}

	public String getCar_id() {
		return car_id;
	}

	public String getUpdate_at() {
		return update_at;
	}

	public String getCharge_type() {
		return charge_type;
	}

	public String getAmount() {
		return amount;
	}

}
