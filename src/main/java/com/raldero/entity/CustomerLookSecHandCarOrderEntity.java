/*
 * Wraps a list of car-viewing appointment records. Each CustomerLookSecHandCarOrderList entry
 * combines the appointment date and type; the car's image, brand, type, style, card date, mileage,
 * gearbox, fixed price and loan price; and the viewing shop's name, address and coordinates. All
 * values are Strings passed straight through the accessors, and the list getter returns the stored
 * list rather than a copy.
 */
package com.raldero.entity;

import java.util.ArrayList;

public class CustomerLookSecHandCarOrderEntity {

	/**
	 * Null until setCustomerLookSecHandCarOrderList is called; nothing here creates an empty list.
	 */
	private ArrayList<CustomerLookSecHandCarOrderList> CustomerLookSecHandCarOrderList;

	public ArrayList<CustomerLookSecHandCarOrderList> getCustomerLookSecHandCarOrderList() {
		return CustomerLookSecHandCarOrderList;
	}

	public void setCustomerLookSecHandCarOrderList(
			ArrayList<CustomerLookSecHandCarOrderList> customerLookSecHandCarOrderList) {
		CustomerLookSecHandCarOrderList = customerLookSecHandCarOrderList;
	}

	/**
	 * Non-static inner class, so each entry needs an enclosing CustomerLookSecHandCarOrderEntity
	 * to be created.
	 */
	public class CustomerLookSecHandCarOrderList { //预约看车
		/**
		 * The appointment date is kept as text; no format or ordering is checked.
		 */
		private String CarLookDate;
		private String CarImgUrl;
		/**
		 * These car description fields mirror those of
		 * CustomerCollectListEntity.CustomerCollectList but are declared separately, so a change
		 * to one type is not reflected in the other.
		 */
		private String CarBrand;
		private String CarType;
		private String CarStyle;
		private String CarCardDate;
		private String CarKM;
		private String CarGearBox;
		private String CarFixedPrice;
		private String CarLoanPrice;
		private String CarLookShopName;
		private String CarLookShopAddress;
		/**
		 * The appointment type is a free String with no check on allowed values.
		 */
		private String CarLookType;
		/**
		 * Longitude and latitude are Strings; callers must parse them before any map or distance
		 * use.
		 */
		private String Longitude;
		private String Latitude;

		public String getCarLookDate() {
			return CarLookDate;
		}

		public void setCarLookDate(String carLookDate) {
			CarLookDate = carLookDate;
		}

		public String getCarImgUrl() {
			return CarImgUrl;
		}

		public void setCarImgUrl(String carImgUrl) {
			CarImgUrl = carImgUrl;
		}

		public String getCarBrand() {
			return CarBrand;
		}

		public void setCarBrand(String carBrand) {
			CarBrand = carBrand;
		}

		public String getCarType() {
			return CarType;
		}

		public void setCarType(String carType) {
			CarType = carType;
		}

		public String getCarStyle() {
			return CarStyle;
		}

		public void setCarStyle(String carStyle) {
			CarStyle = carStyle;
		}

		public String getCarCardDate() {
			return CarCardDate;
		}

		public void setCarCardDate(String carCardDate) {
			CarCardDate = carCardDate;
		}

		public String getCarKM() {
			return CarKM;
		}

		public void setCarKM(String carKM) {
			CarKM = carKM;
		}

		public String getCarGearBox() {
			return CarGearBox;
		}

		public void setCarGearBox(String carGearBox) {
			CarGearBox = carGearBox;
		}

		public String getCarFixedPrice() {
			return CarFixedPrice;
		}

		public void setCarFixedPrice(String carFixedPrice) {
			CarFixedPrice = carFixedPrice;
		}

		public String getCarLoanPrice() {
			return CarLoanPrice;
		}

		public void setCarLoanPrice(String carLoanPrice) {
			CarLoanPrice = carLoanPrice;
		}

		public String getCarLookShopName() {
			return CarLookShopName;
		}

		public void setCarLookShopName(String carLookShopName) {
			CarLookShopName = carLookShopName;
		}

		public String getCarLookShopAddress() {
			return CarLookShopAddress;
		}

		public void setCarLookShopAddress(String carLookShopAddress) {
			CarLookShopAddress = carLookShopAddress;
		}

		public String getCarLookType() {
			return CarLookType;
		}

		public void setCarLookType(String carLookType) {
			CarLookType = carLookType;
		}

		public String getLongitude() {
			return Longitude;
		}

		public void setLongitude(String longitude) {
			Longitude = longitude;
		}

		public String getLatitude() {
			return Latitude;
		}

		public void setLatitude(String latitude) {
			Latitude = latitude;
		}

	}
}
