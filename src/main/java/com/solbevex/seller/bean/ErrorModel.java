/*
 * Carries the error text of a server answer, read through getError.
 */
package com.solbevex.seller.bean;

/**
 * 服务器返回的错误信息 {"error": "..."}
 */
public class ErrorModel {

	private String error;

	public String getError() {
		return error;
	}

}
