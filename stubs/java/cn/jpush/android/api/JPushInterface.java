/*
 * Stand-in for the JPush push client's JPushInterface, which no registry serves as a jar: it keeps
 * the debug flag and the context it is started with, and starts no push service.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	private static boolean debugMode;

	private static Context context;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context appContext) {
		context = appContext;
	}
}
