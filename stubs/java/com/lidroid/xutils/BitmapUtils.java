/*
 * Stand-in for xUtils 2's BitmapUtils, with only the members util/BitmapHelp calls. The app shows
 * its pictures through Universal Image Loader (util/ImageLoaderUtil); this keeps the picture
 * shown when a load fails.
 */
package com.lidroid.xutils;

import android.content.Context;

public class BitmapUtils {
	private final Context context;
	private int loadFailedImage;

	public BitmapUtils(Context context) {
		this.context = context;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		this.loadFailedImage = resId;
		return this;
	}
}
