package com.solbevex.seller.server.request.bean;

public class StatesUpdateData {
	private int busy;//洗鞋状态
	private int wash_busy;//送洗状态
	private String registration_id;
	/**
	 * @return the busy
	 */
	public int getBusy() {
		return busy;
	}
	/**
	 * @param busy the busy to set
	 */
	public void setBusy(int busy) {
		this.busy = busy;
	}
	/**
	 * @return the wash_busy
	 */
	public int getWash_busy() {
		return wash_busy;
	}
	/**
	 * @param wash_busy the wash_busy to set
	 */
	public void setWash_busy(int wash_busy) {
		this.wash_busy = wash_busy;
	}
	/**
	 * @return the registration_id
	 */
	public String getRegistration_id() {
		return registration_id;
	}
	/**
	 * @param registration_id the registration_id to set
	 */
	public void setRegistration_id(String registration_id) {
		this.registration_id = registration_id;
	}
	
}
