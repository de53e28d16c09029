/* Stand-in for xUtils 2's BitmapSize: a largest width and height. */
package com.lidroid.xutils.bitmap.core;

public class BitmapSize {
	private final int width;
	private final int height;

	public BitmapSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
