/*
 * Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map), which no registry here serves.
 * A plain view holding its BaiduMap: it renders no tiles and fetches nothing.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** Drops what the map holds, as the activity ends. */
	public void onDestroy() {
		map.clear();
		map.setMyLocationEnabled(false);
	}
}
