/*
 * Holds two lists that share the inner CustomerCollectList element type: the customer's collected
 * cars and a store's second-hand car list. Each element describes one car by ID, new-car flag,
 * image URL, brand, type, style, card date, mileage, gearbox, fixed price and loan price, all as
 * Strings. Accessors return and replace the list references directly, so a list obtained from a
 * getter is the live one.
 */
package com.raldero.entity;

import java.util.ArrayList;

public class CustomerCollectListEntity {

	private ArrayList<CustomerCollectList> CustomerCollectList;
	/**
	 * Same element type as the collection list, so both lists expose identical per-car fields.
	 */
	private ArrayList<CustomerCollectList> StoreSecondHandCarList;

	public ArrayList<CustomerCollectList> getCustomerCollectList() {
		return CustomerCollectList;
	}

	public void setCustomerCollectList(
			ArrayList<CustomerCollectList> customerCollectList) {
		CustomerCollectList = customerCollectList;
	}

	public ArrayList<CustomerCollectList> getStoreSecondHandCarList() {
		return StoreSecondHandCarList;
	}

	public void setStoreSecondHandCarList(
			ArrayList<CustomerCollectList> storeSecondHandCarList) {
		StoreSecondHandCarList = storeSecondHandCarList;
	}


	/**
	 * Non-static inner class; new elements need an enclosing CustomerCollectListEntity instance.
	 */
	public class CustomerCollectList { //我的收藏
		private String CarID;
		private String IsNewCar;
		private String CarImgUrl;
		private String CarBrand;
		private String CarType;
		private String CarStyle;
		private String CarCardDate;
		/**
		 * Mileage, prices and card date are stored as raw text, with no unit or format enforced
		 * here.
		 */
		private String CarKM;
		private String CarGearBox;
		private String CarFixedPrice;
		private String CarLoanPrice;

		public String getCarID() {
			return CarID;
		}

		public void setCarID(String carID) {
			CarID = carID;
		}

		public String getIsNewCar() {
			return IsNewCar;
		}

		public void setIsNewCar(String isNewCar) {
			IsNewCar = isNewCar;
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

	}
}
