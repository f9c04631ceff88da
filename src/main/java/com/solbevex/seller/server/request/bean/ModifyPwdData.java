/*
 * Request body carrying only a password, set through its single setter.
 */
package com.solbevex.seller.server.request.bean;

public class ModifyPwdData {

	private String password;

	public void setPassword(String password) {
		this.password = password;
	}

}
