/* Stand-in for xUtils 2's BitmapSize: a largest width and height, which nothing here reads. */
package com.lidroid.xutils.bitmap.core;

public class BitmapSize {

	public BitmapSize(int width, int height) {
	}
}
