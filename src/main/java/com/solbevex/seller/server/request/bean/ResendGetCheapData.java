/*
 * Request body carrying one string identifier through a plain getter and setter.
 */
package com.solbevex.seller.server.request.bean;

public class ResendGetCheapData {

	private String jianpianyi_id;

	public String getJianpianyi_id() {
		return jianpianyi_id;
	}

	public void setJianpianyi_id(String jianpianyi_id) {
		this.jianpianyi_id = jianpianyi_id;
	}
	
}
