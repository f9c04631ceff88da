/*
 * Singleton that holds a list of open activities and sets up the shared image loader. The
 * application calls init once at startup. Activities are added to the list one by one and all
 * closed together by finishAllStack, which finishes each one and then empties the list.
 */
package com.zennoren.tuolsframework.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.LinkedList;
import java.util.List;

public class VOAFramework {

	private static VOAFramework _instance;
	private static ImageLoader imageLoader;
	private List<Activity> activityList = new LinkedList<Activity>();

	public void finishAllStack() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Emptying the list after finishing drops the references, so a later call won't finish the
		// same activities again.
		resumeActivityList();
	}

	public void addActivityToStack(Activity activity) {
		activityList.add(activity);
	}

	public void resumeActivityList() {
		activityList.clear();
	}

	public static ImageLoader getImageLoader() {
		// Falls back to the library singleton, which is the same object init stores, so callers
		// get a loader even before init.
		return imageLoader != null ? imageLoader : ImageLoader.getInstance();
	}

	public static class Config {

		public final static boolean DEVELOPER_MODE = false;// 是否为开发模式
		
	}

	public static VOAFramework getInstance() {
		// Created lazily on first call, with no synchronization.
		if (_instance == null)
			_instance = new VOAFramework();
		return _instance;
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void init(Context context) {
		initUIL(context);
	}

	private void initUIL(Context context) {
		// The thread priority is NORM_PRIORITY minus 2, which is 5 - 2 = 3. LIFO serves the newest
		// requests first, and MD5 file names give cache files a fixed length. Only one decoded
		// size per URI is kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2).tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).denyCacheImageMultipleSizesInMemory()
				.writeDebugLogs().build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}
}
