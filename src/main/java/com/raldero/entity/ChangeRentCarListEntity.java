/*
 * Holds one car rental offer: shop and car-type identifiers, display text, two image fields,
 * regular and VIP rent, a new-car flag and a list of RentCarListEntity.RentCarList items. The
 * inner ChangeCarShopNameList repeats most of those scalar fields and adds a pre-authorisation
 * fee, a shop address and coordinates, but has no list and no CarImgUrl. Every value is a String,
 * including prices, flags and coordinates, so callers parse them themselves. Accessors store and
 * return references unchanged.
 */
package com.raldero.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ChangeRentCarListEntity {

	private String ShopID;
	private String CarTypeID;
	private String ShopName;
	private String CarTitle;
	private String CarDetail;
	/**
	 * CarImage and CarImgUrl are separate fields; setting one leaves the other untouched.
	 */
	private String CarImage;
	private String CarRentID;
	/**
	 * Rent amounts are kept as text; nothing here parses or compares CarRent and VipCarRent.
	 */
	private String CarRent;
	private String VipCarRent;
	/**
	 * New-car flag is a String, not a boolean, and no check limits it to particular values.
	 */
	private String IsNewCar;
	/**
	 * Element type is the nested RentCarList class of RentCarListEntity; the getter returns this
	 * same list, so changes made through it change this entity.
	 */
	private ArrayList<RentCarListEntity.RentCarList> RentCarList;
	private String CarImgUrl;

	public String getCarImgUrl() {
		return CarImgUrl;
	}

	public void setCarImgUrl(String carImgUrl) {
		CarImgUrl = carImgUrl;
	}

	public String getIsNewCar() {
		return IsNewCar;
	}

	public void setIsNewCar(String isNewCar) {
		IsNewCar = isNewCar;
	}

	public String getShopID() {
		return ShopID;
	}

	public void setShopID(String shopID) {
		ShopID = shopID;
	}

	public String getShopName() {
		return ShopName;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	public String getCarTypeID() {
		return CarTypeID;
	}

	public void setCarTypeID(String carTypeID) {
		CarTypeID = carTypeID;
	}

	public String getCarRentID() {
		return CarRentID;
	}

	public void setCarRentID(String carRentID) {
		CarRentID = carRentID;
	}

	public String getCarTitle() {
		return CarTitle;
	}

	public void setCarTitle(String carTitle) {
		CarTitle = carTitle;
	}

	public String getCarDetail() {
		return CarDetail;
	}

	public void setCarDetail(String carDetail) {
		CarDetail = carDetail;
	}

	public String getCarImage() {
		return CarImage;
	}

	public void setCarImage(String carImage) {
		CarImage = carImage;
	}

	public String getCarRent() {
		return CarRent;
	}

	public void setCarRent(String carRent) {
		CarRent = carRent;
	}

	public String getVipCarRent() {
		return VipCarRent;
	}

	public void setVipCarRent(String vipCarRent) {
		VipCarRent = vipCarRent;
	}

	public ArrayList<RentCarListEntity.RentCarList> getRentCarList() {
		return RentCarList;
	}

	public void setRentCarList(ArrayList<RentCarListEntity.RentCarList> rentCarList) {
		RentCarList = rentCarList;
	}

	/**
	 * Non-static inner class, so each instance is created through an enclosing
	 * ChangeRentCarListEntity and holds a reference to it; its fields are set separately and are
	 * not linked to the outer object's fields.
	 */
	public class ChangeCarShopNameList implements Serializable {
		private String ShopID;
		private String CarTypeID;
		private String ShopName;
		private String CarTitle;
		private String CarDetail;
		private String CarImage;
		private String CarRentID;
		private String CarRent;
		private String VipCarRent;
		/**
		 * Field the outer class lacks: the pre-authorisation fee, kept as text like the rents.
		 */
		private String CarPreAuthFee;
		private String IsNewCar;
		private String CarShopAddress;
		/**
		 * Coordinates are Strings; turning them into numbers for a map is left to callers.
		 */
		private String Longitude;
		private String Latitude;

		public String getIsNewCar() {
			return IsNewCar;
		}

		public void setIsNewCar(String isNewCar) {
			IsNewCar = isNewCar;
		}

		public String getCarImage() {
			return CarImage;
		}

		public void setCarImage(String carImage) {
			CarImage = carImage;
		}

		public String getCarTitle() {
			return CarTitle;
		}

		public void setCarTitle(String carTitle) {
			CarTitle = carTitle;
		}

		public String getCarDetail() {
			return CarDetail;
		}

		public void setCarDetail(String carDetail) {
			CarDetail = carDetail;
		}

		public String getShopID() {
			return ShopID;
		}

		public void setShopID(String shopID) {
			ShopID = shopID;
		}

		public String getShopName() {
			return ShopName;
		}

		public void setShopName(String shopName) {
			ShopName = shopName;
		}

		public String getCarTypeID() {
			return CarTypeID;
		}

		public void setCarTypeID(String carTypeID) {
			CarTypeID = carTypeID;
		}

		public String getCarRentID() {
			return CarRentID;
		}

		public void setCarRentID(String carRentID) {
			CarRentID = carRentID;
		}

		public String getCarRent() {
			return CarRent;
		}

		public void setCarRent(String carRent) {
			CarRent = carRent;
		}

		public String getVipCarRent() {
			return VipCarRent;
		}

		public void setVipCarRent(String vipCarRent) {
			VipCarRent = vipCarRent;
		}

		public String getCarPreAuthFee() {
			return CarPreAuthFee;
		}

		public void setCarPreAuthFee(String carPreAuthFee) {
			CarPreAuthFee = carPreAuthFee;
		}

		public String getCarShopAddress() {
			return CarShopAddress;
		}

		public void setCarShopAddress(String carShopAddress) {
			CarShopAddress = carShopAddress;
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
