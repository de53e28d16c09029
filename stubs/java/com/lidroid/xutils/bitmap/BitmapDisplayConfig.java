/* Stand-in for xUtils 2's BitmapDisplayConfig: how a loaded picture is decoded. */
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

import com.lidroid.xutils.bitmap.core.BitmapSize;

public class BitmapDisplayConfig {
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	private BitmapSize bitmapMaxSize;

	public void setBitmapConfig(Bitmap.Config bitmapConfig) {
		this.bitmapConfig = bitmapConfig;
	}

	public void setBitmapMaxSize(BitmapSize bitmapMaxSize) {
		this.bitmapMaxSize = bitmapMaxSize;
	}
}
