/* Stand-in for the Baidu map SDK's InfoWindow (com.baidu.mapapi.map), which no registry here serves: only its click listener type. */
package com.baidu.mapapi.map;

public class InfoWindow {

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}
}
