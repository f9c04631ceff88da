/*
 * Stores and removes the login username and password in the private "config" preferences. It uses
 * commit, so each change is written before the call returns.
 */
package com.solbevex.seller.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存在"config"中的登录账号和密码，启动页用它自动登录
 */
public class UserInfoUtil {

	public static void saveLoginInfo(Context context, String username, String password) {
		SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
		editor.putString("username", username);
		editor.putString("password", password);
		editor.commit();
	}

	public static void cleanLoginData(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
		// Both keys are removed in the same edit, so a cleared store keeps neither the name nor
		// the password.
		editor.remove("username");
		editor.remove("password");
		editor.commit();
	}
}
