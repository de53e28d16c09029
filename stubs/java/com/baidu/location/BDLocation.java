/* Stand-in for the Baidu location SDK's BDLocation (com.baidu.location), which no registry here serves: a fix. */
package com.baidu.location;

public class BDLocation {
	private double latitude;
	private double longitude;
	private float radius;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}
}
