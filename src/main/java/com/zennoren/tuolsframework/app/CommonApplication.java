/*
 * Application subclass that sets up process-wide services once in onCreate: the image loader,
 * screen and telephony details, a device identifier, the framework singleton and a static Volley
 * queue. Static helpers then give other code the instance, the request queue and ways to cancel or
 * re-add requests. Activity-stack calls pass through to VOAFramework. getInstance() and
 * getRequestQueue() only work after onCreate has assigned them.
 */
package com.zennoren.tuolsframework.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zennoren.framework.commonUtils.logUtils.Logs;
import com.zennoren.framework.commonUtils.urlUtils.UniversalImageLoader;
import com.zennoren.tuolsframwwork.Utils.DesUtil;
import com.zennoren.tuolsframwwork.Utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.UUID;

public class CommonApplication extends Application {

	private static final String TAG = CommonApplication.class.getSimpleName();
	private static CommonApplication instance;
	public VOAFramework voaFramework;
	private SharedPreferences _preferences;
	public String terminalModel, terminalVersion, terminalIMEI, terminalTEL, terminalICCID, terminalIMSI,
			terminalOS = "Android";
	public int terminalWidth, terminalHeight, terminalSDK;

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoaderConfiguration config = UniversalImageLoader.getDefaultImageLoaderConfiguration(getApplicationContext());
		// The image loader is a single shared instance, so this init and the one in
		// voaFramework.init touch the same loader; the library keeps the first configuration until
		// the loader is destroyed.
		ImageLoader.getInstance().init(config);
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		terminalWidth = display.getWidth();
		terminalHeight = display.getHeight();
		terminalModel = Build.MODEL;
		terminalSDK = Build.VERSION.SDK_INT;
		terminalVersion = Build.VERSION.RELEASE;
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		terminalIMEI = tm.getDeviceId();
		terminalTEL = tm.getLine1Number();
		terminalICCID = tm.getSimSerialNumber();
		terminalIMSI = tm.getSubscriberId();
		_preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Must run after the telephony fields are read, because it falls back through them in
		// order.
		getDeviceInfo(this);
		// Assigned only here, so getInstance() returns null to any code that runs earlier.
		instance = this;
		voaFramework = VOAFramework.getInstance();
		voaFramework.init(this);
		// Volley
		mRequestQueue = Volley.newRequestQueue(this);
	}

	public static synchronized CommonApplication getInstance() {
		return instance;
	}

	public void onTerminate() {
		super.onTerminate();
	}

	public void redirectTo(Class<?> activity) {
		redirectTo(activity, null);
	}

	public void redirectTo(Class<?> activity, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(this, activity);
		// The context is the Application rather than an Activity, and starting an activity from a
		// non-activity context needs the new-task flag.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (bundle != null)
			intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Returns true only on the call that creates the lock file, so later calls and later launches
	 * return false. If the existence check or the write throws IOException, the method returns
	 * false.
	 */
	public boolean firstStartAPP() {
		try {
			boolean result = FileUtil.checkFileIsExists(this, "lock");
			if (!result) {
				FileUtil.writeLocalFile(this, "lock", "isFrist".getBytes());
				return true;
			} else {
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取设备的唯一标识
	 * 
	 */
	public void getDeviceInfo(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Read up front even when an earlier source ends up being used.
		String mac = wifi.getConnectionInfo().getMacAddress();
		if (TextUtils.isEmpty(terminalIMEI)) {
			terminalIMEI = terminalTEL;
		}
		if (TextUtils.isEmpty(terminalIMEI)) {
			terminalIMEI = terminalICCID;
		}
		if (TextUtils.isEmpty(terminalIMEI)) {
			terminalIMEI = terminalIMSI;
		}
		if (TextUtils.isEmpty(terminalIMEI)) {
			terminalIMEI = mac;
		}
		if (TextUtils.isEmpty(terminalIMEI)) {
			terminalIMEI = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		// Last resort: an MD5 of a random UUID, saved in the cache directory so later runs read
		// back the same value instead of making a new one.
		if (TextUtils.isEmpty(terminalIMEI)) {
			// 获得缓存目录
			File file = new File(FileUtil.getCachePath(this, "/"), "wavefar_uniqueness");
			if (!file.exists()) {
				try {
					terminalIMEI = DesUtil.MD5(UUID.randomUUID().toString());
					FileUtil.writeFile(file.toString(), terminalIMEI.getBytes());
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}
			} else {
				byte[] bt = FileUtil.readFile(file.toString());
				// If the stored file can't be read, terminalIMEI stays empty.
				if (bt != null) {
					terminalIMEI = new String(bt);
				}
			}
		}

		Logs.i("MainApplication", terminalIMEI);

	}

	public void addActivityToStick(Activity activity) {
		// getInstance() is static, so this resolves to the same singleton as the field.
		voaFramework.getInstance().addActivityToStack(activity);
	}

	public void finishAllStack() {
		voaFramework.getInstance().finishAllStack();
	}

	public void resumeActivityStick() {
		voaFramework.getInstance().resumeActivityList();
	}

	@Override
	@SuppressLint("NewApi")
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);

		switch (level) {
		// Only these four levels drop the in-memory image cache; any other level leaves it in
		// place.
		case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
		case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
		case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
		case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
			ImageLoader.getInstance().clearMemoryCache();
			break;
		default:
			break;
		}

	}

	// Volley
	private static RequestQueue mRequestQueue;

	/**
	 * Throws rather than returning null, so the helpers below fail with IllegalStateException if
	 * called before onCreate.
	 */
	public static RequestQueue getRequestQueue() {
		if (mRequestQueue != null) {
			return mRequestQueue;
		} else {
			throw new IllegalStateException("RequestQueue not initialized");
		}
	}

	public static void cancelAll(Context context) {
		if (getRequestQueue() != null) {
			// Volley cancels every queued request whose tag equals this object, so callers must
			// tag their requests with the context for this to match.
			getRequestQueue().cancelAll(context);
		}
	}

	public static void cancelByTag(Object tag) {
		if (getRequestQueue() != null) {
			getRequestQueue().cancelAll(tag);
		}
	}

	public static <T> void cancelByAllTag(List<T> tagList) {
		if (getRequestQueue() != null) {
			for (T tag : tagList) {
				getRequestQueue().cancelAll(tag);
			}
		}
	}
	
	/**
	 * Adds the request back to the queue; a cancelled request object is not reset here.
	 */
	public static void resumeRequest(Request request) {
		if (getRequestQueue() != null) {
			getRequestQueue().add(request);
		}
	}

	public static void cancelByRequestFilter(RequestQueue.RequestFilter filter) {
		if (getRequestQueue() != null) {
			getRequestQueue().cancelAll(filter);
		}
	}
}
