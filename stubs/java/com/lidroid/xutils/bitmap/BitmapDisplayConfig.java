/* Stand-in for xUtils 2's BitmapDisplayConfig: how a loaded picture would be decoded; nothing here decodes, so nothing is kept. */
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

import com.lidroid.xutils.bitmap.core.BitmapSize;

public class BitmapDisplayConfig {

	public void setBitmapConfig(Bitmap.Config bitmapConfig) {
	}

	public void setBitmapMaxSize(BitmapSize bitmapMaxSize) {
	}
}
