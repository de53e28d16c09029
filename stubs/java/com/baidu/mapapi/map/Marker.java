/* Stand-in for the Baidu map SDK's Marker (com.baidu.mapapi.map), which no registry here serves: a point with an icon. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
	private final LatLng position;
	private final BitmapDescriptor icon;
	private final int zIndex;

	Marker(BaiduMap map, LatLng position, BitmapDescriptor icon, int zIndex) {
		super(map);
		this.position = position;
		this.icon = icon;
		this.zIndex = zIndex;
	}

	public LatLng getPosition() {
		return position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public int getZIndex() {
		return zIndex;
	}
}
