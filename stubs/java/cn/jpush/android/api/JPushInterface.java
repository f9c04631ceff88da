/*
 * Stand-in for the JPush push client's JPushInterface, which no registry serves as a jar: it
 * starts no push service.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context appContext) {
	}
}
