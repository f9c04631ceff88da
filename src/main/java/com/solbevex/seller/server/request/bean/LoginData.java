/*
 * Request body with a login name and password, filled through setters only.
 */
package com.solbevex.seller.server.request.bean;

public class LoginData {

	private String name;
	private String password;

	public void setName(String name) {
		this.name = name;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
