/*
 * Serializable record of the signed-in user. BaseVolley.Token must itself be serializable, or
 * serializing a User fails with NotSerializableException.
 */
package com.solbevex.seller.bean;

import com.zennoren.framework.volleyFramework.BaseVolley;

import java.io.Serializable;

/**
 * 当前登录的用户，由UserFileDeal保存
 */
public class User implements Serializable {

	private String nickname;
	private String phone;
	private BaseVolley.Token token;

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public BaseVolley.Token getToken() {
		return token;
	}

	public void setToken(BaseVolley.Token token) {
		this.token = token;
	}

}
