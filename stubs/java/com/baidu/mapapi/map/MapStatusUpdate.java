/* Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.mapapi.map), which no registry here serves: a change of centre or zoom. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
	private final LatLng target;
	private final Float zoom;

	MapStatusUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	/** The status after this change; what it leaves unset stays as it was. */
	MapStatus apply(MapStatus status) {
		return new MapStatus(target != null ? target : status.target, zoom != null ? zoom : status.zoom);
	}
}
