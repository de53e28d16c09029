/* Stand-in for the Baidu map SDK's UiSettings (com.baidu.mapapi.map), which no registry here serves: the gesture and compass switches, which have nothing to act on here. */
package com.baidu.mapapi.map;

public class UiSettings {

	UiSettings() {
	}

	public void setZoomGesturesEnabled(boolean enabled) {
	}

	public void setScrollGesturesEnabled(boolean enabled) {
	}

	public void setRotateGesturesEnabled(boolean enabled) {
	}

	public void setOverlookingGesturesEnabled(boolean enabled) {
	}

	public void setCompassEnabled(boolean enabled) {
	}
}
