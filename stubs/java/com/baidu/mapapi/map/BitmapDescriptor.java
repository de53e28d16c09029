/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map), which no registry here
 * serves. The SDK draws the view into a bitmap; the stand-in draws nothing and keeps the view.
 */
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {
	private final View view;

	BitmapDescriptor(View view) {
		this.view = view;
	}

	/** The view the icon was made from. */
	public View getView() {
		return view;
	}
}
