/*
 * Keeps one process-wide static map from name to Activity so other screens can look one up.
 * Registering a name again replaces the earlier entry.
 */
package com.solbevex.seller.editgetcheap.addImge;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字登记的界面，便于在别的界面中关闭它(如退出登录时关闭主页)
 */
public class ActivityManager {
	private static Map<String, Activity> activityMap = new HashMap<String, Activity>();

	public static void putActivity(String name, Activity activity) {
		activityMap.put(name, activity);
	}

	public static Activity getActivity(String name) {
		// Returns null for a name never registered or already removed. Entries stay until
		// removeActivity is called.
		return activityMap.get(name);
	}

	public static void removeActivity(String name) {
		activityMap.remove(name);
	}
}
