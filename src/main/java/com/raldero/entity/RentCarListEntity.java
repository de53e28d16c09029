/*
 * Holds a list of rental car entries, each a RentCarList carrying shop, pricing, car specification
 * and flag values that are set and read through plain accessors. The outer object only stores and
 * returns that list, and all per-car data lives in the inner class. RentCarList is a non-static
 * inner class, so every entry is tied to an enclosing RentCarListEntity. Both types implement
 * Serializable, so an entry and its enclosing object can be serialized together.
 */
package com.raldero.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RentCarListEntity implements Serializable {
	/**
	 * Null until setRentCarList is called. The getter returns this same list object, so additions
	 * or removals made through it change this entity.
	 */
	private ArrayList<RentCarList> RentCarList;

	public ArrayList<RentCarList> getRentCarList() {
		return RentCarList;
	}

	public void setRentCarList(ArrayList<RentCarList> rentCarList) {
		RentCarList = rentCarList;
	}

	/**
	 * A non-static inner class: creating one needs an enclosing instance, for example outer.new
	 * RentCarList(120). Serializing an entry also writes that enclosing object, so the outer class
	 * has to stay Serializable.
	 */
	public class RentCarList implements Serializable{
		/**
		 * VIPFlag, IsNewCar and the other Is* fields are Strings rather than booleans, so any test
		 * on them is a text comparison, and an unset flag is null.
		 */
		private String VIPFlag;
		private String IsNewCar;
		private String ShopID;
		/**
		 * The only numeric field, and it is always set by the constructor. VipCarRent and
		 * CarPreAuthFee are Strings and must be parsed before any arithmetic with this value.
		 */
		private int CarRent;
		private String ShopName;
		private String CarDetail;
		private String CarTitle;
		private String CarRentID;
		private String CarState;
		private String CarImgUrl;
		private String CarBrand;
		private String CarBrandID;
		private String CarType;
		private String CarTypeID;
		private String CarBody;
		private String CarL;
		private String CarGearBox;
		private String CarSeat;
		private String CarLicense;
		private String VipCarRent;
		private String CarPreAuthFee;
		private String IsSuperBenefit;
		private String IsStandardCar;
		private String IsLowPrice;
		private String CarShopAddress;
		
		public String getShopID() {
			return ShopID;
		}
		/**
		 * Field names start with a capital letter, so each setter parameter differs from its field
		 * by case alone and the assignment needs no this qualifier.
		 */
		public void setShopID(String shopID) {
			ShopID = shopID;
		}
		/**
		 * The only constructor, so there is no no-argument form and Java code creating an entry
		 * must pass a rent. For example, new RentCarList(120) leaves getCarRent returning 120 and
		 * every String field null.
		 */
		public RentCarList(int CarRent) {
			super();
			this.CarRent = CarRent;
		}
		
		public int getCarRent() {
			return CarRent;
		}
		public void setCarRent(int carRent) {
			CarRent = carRent;
		}
		public String getShopName() {
			return ShopName;
		}
		public void setShopName(String shopName) {
			ShopName = shopName;
		}
		public String getCarDetail() {
			return CarDetail;
		}
		public void setCarDetail(String carDetail) {
			CarDetail = carDetail;
		}
		public String getCarTitle() {
			return CarTitle;
		}
		public void setCarTitle(String carTitle) {
			CarTitle = carTitle;
		}
		public String getVIPFlag() {
			return VIPFlag;
		}
		public void setVIPFlag(String vIPFlag) {
			VIPFlag = vIPFlag;
		}
		public String getIsNewCar() {
			return IsNewCar;
		}
		public void setIsNewCar(String isNewCar) {
			IsNewCar = isNewCar;
		}
		
		public String getCarRentID() {
			return CarRentID;
		}
		public void setCarRentID(String carRentID) {
			CarRentID = carRentID;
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
		public String getCarBrandID() {
			return CarBrandID;
		}
		public void setCarBrandID(String carBrandID) {
			CarBrandID = carBrandID;
		}
		public String getCarType() {
			return CarType;
		}
		public void setCarType(String carType) {
			CarType = carType;
		}
		public String getCarTypeID() {
			return CarTypeID;
		}
		public void setCarTypeID(String carTypeID) {
			CarTypeID = carTypeID;
		}
		public String getCarBody() {
			return CarBody;
		}
		public void setCarBody(String carBody) {
			CarBody = carBody;
		}
		public String getCarL() {
			return CarL;
		}
		public void setCarL(String carL) {
			CarL = carL;
		}
		public String getCarGearBox() {
			return CarGearBox;
		}
		public void setCarGearBox(String carGearBox) {
			CarGearBox = carGearBox;
		}
		public String getCarSeat() {
			return CarSeat;
		}
		public void setCarSeat(String carSeat) {
			CarSeat = carSeat;
		}
		public String getCarLicense() {
			return CarLicense;
		}
		public void setCarLicense(String carLicense) {
			CarLicense = carLicense;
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
		public String getIsSuperBenefit() {
			return IsSuperBenefit;
		}
		public void setIsSuperBenefit(String isSuperBenefit) {
			IsSuperBenefit = isSuperBenefit;
		}
		public String getIsStandardCar() {
			return IsStandardCar;
		}
		public void setIsStandardCar(String isStandardCar) {
			IsStandardCar = isStandardCar;
		}
		public String getIsLowPrice() {
			return IsLowPrice;
		}
		public void setIsLowPrice(String isLowPrice) {
			IsLowPrice = isLowPrice;
		}
		public String getCarShopAddress() {
			return CarShopAddress;
		}
		public void setCarShopAddress(String carShopAddress) {
			CarShopAddress = carShopAddress;
		}
		public String getCarState() {
			return CarState;
		}
		public void setCarState(String carState) {
			CarState = carState;
		}
	}

}
