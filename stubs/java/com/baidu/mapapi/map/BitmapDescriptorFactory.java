/* Stand-in for the Baidu map SDK's BitmapDescriptorFactory (com.baidu.mapapi.map), which no registry here serves. */
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromView(View view) {
		return new BitmapDescriptor(view);
	}
}
