/*
 * Stand-in for xUtils 2's BitmapUtils, with only the members util/BitmapHelp calls. The app shows
 * its pictures through Universal Image Loader (util/ImageLoaderUtil), so nothing here loads or keeps
 * a setting.
 */
package com.lidroid.xutils;

import android.content.Context;

public class BitmapUtils {

	public BitmapUtils(Context context) {
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		return this;
	}
}
