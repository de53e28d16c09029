/*
 * Keeps the running Application in a static field set in onCreate, so getInstance returns null
 * before then, and starts the shared image loader with its default configuration.
 */
package com.raldero;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class CdjApplication extends Application {

	private static CdjApplication instance;

	public static CdjApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// 初始化图片加载，ImageLoaderUtil使用
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
