/*
 * Serializable holder for one map point and its address text, so it can travel as a Serializable
 * extra; both coordinates stay 0 until set, so a missing location reads as 0,0.
 */
package com.raldero.entity;

import java.io.Serializable;

/**
 * 地图上显示的地址：Location_x 经度，Location_y 纬度
 */
public class AddressEntity implements Serializable {

	private double Location_x;// 经度
	private double Location_y;// 纬度
	private String Address;// 地址

	public double getLocation_x() {
		return Location_x;
	}

	public void setLocation_x(double location_x) {
		Location_x = location_x;
	}

	public double getLocation_y() {
		return Location_y;
	}

	public void setLocation_y(double location_y) {
		Location_y = location_y;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}
}
