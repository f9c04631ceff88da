/*
 * Application subclass holding one shared image-display option set, which caches loaded images
 * both in memory and on disk.
 */
package com.solbevex.seller.app;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zennoren.tuolsframework.app.CommonApplication;

/**
 * 应用入口，imgOptions为各列表加载网络图片时使用的显示选项
 */
public class MyApplication extends CommonApplication {

	public DisplayImageOptions imgOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();

}
