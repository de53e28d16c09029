/*
 * Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map), which no registry here serves.
 * It keeps the overlays, the status, the location data and the listeners it is given, and reports a
 * tap (tap) to the click listener as a LatLng. Nothing is drawn.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	private final UiSettings uiSettings = new UiSettings();
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private MapStatus status = new MapStatus(new LatLng(0, 0), 12);
	private boolean myLocationEnabled;
	private OnMarkerClickListener markerClickListener;
	private OnMapClickListener mapClickListener;

	BaiduMap() {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = update.apply(status);
	}

	/** No animation here: the status changes at once. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.build(this);
		overlays.add(overlay);
		return overlay;
	}

	/** The overlays on the map now (the stand-in's view of what would be drawn). */
	public List<Overlay> getOverlays() {
		return new ArrayList<Overlay>(overlays);
	}

	void remove(Overlay overlay) {
		overlays.remove(overlay);
	}

	public void clear() {
		overlays.clear();
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	/** The stand-in draws no my-location layer. */
	public void setMyLocationData(MyLocationData data) {
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	/** A tap on the map at the point: the click listener hears of it, as from a user's finger. */
	public void tap(LatLng point) {
		if (mapClickListener != null) {
			mapClickListener.onMapClick(point);
		}
	}
}
