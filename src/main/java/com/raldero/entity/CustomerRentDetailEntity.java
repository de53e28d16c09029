/*
 * Holds the details of one car rental: the car's title, detail and image; the rent type and day
 * count; the pick-up and return shops with their addresses and coordinates; delivery and
 * collection addresses; the invoice name and mailing address; the pre-authorisation fee; the total
 * price; and a MustList of fee lines. Pick-up and return moments appear both as a full date and
 * split into time, short date and weekday fields. Every value is a String and every accessor just
 * reads or replaces one field, so no total, day count or date part is derived here.
 */
package com.raldero.entity;

import java.util.ArrayList;

public class CustomerRentDetailEntity {

	private String ReturnCarShopAddress;
	/**
	 * Spelled FetchCarShoprAddress in the field and both accessors; it is the pick-up counterpart
	 * of ReturnCarShopAddress.
	 */
	private String FetchCarShoprAddress;
	private String CarTitle;
	private String CarDetail;
	private String CarImageUrl;
	private String CarRentType;
	/**
	 * Full pick-up date. FetchCarTime, FetchCarShortDate and FetchCarWeek are set separately, so
	 * nothing keeps them consistent with it.
	 */
	private String FetchCarDate;
	private String FetchCarShop;
	private String ReturnCarDate;
	private String ReturnCarShop;
	/**
	 * Delivery and collection addresses are plain text, separate from the shop addresses above.
	 */
	private String SendCarAddress;
	private String GetCarAddress;
	/**
	 * The day count is text and is not computed from the pick-up and return dates.
	 */
	private String CarRentDays;
	/**
	 * Invoice holder name and mailing address, both unchecked text.
	 */
	private String CarBillName;
	private String CarBillSendAddress;
	/**
	 * The pre-authorisation fee and TotalPrice are stored as given; TotalPrice is not summed from
	 * MustList.
	 */
	private String CarPreAuthFee;
	private String TotalPrice;
	/**
	 * Null until setMustList runs; the getter returns this list itself, so edits made through it
	 * change the entity.
	 */
	private ArrayList<MustList> MustList;
	/**
	 * Coordinates for both shops are Strings in latitude and longitude pairs, which callers must
	 * parse.
	 */
	private String ReturnCarLatitude;
	private String ReturnCarLongitude;
	private String FetchCarLatitude;
	private String FetchCarLongitude;
	
	/**
	 * Split form of the pick-up moment: time, short date and weekday as three independent Strings.
	 */
	private String FetchCarTime;
	private String FetchCarShortDate;
	private String FetchCarWeek;
	
	/**
	 * Return counterparts of the three split pick-up fields, equally independent of ReturnCarDate.
	 */
	private String ReturnCarTime;
	private String ReturnCarShortDate;
	private String ReturnCarWeek;

	public String getFetchCarLongitude() {
		return FetchCarLongitude;
	}

	public void setFetchCarLongitude(String fetchCarLongitude) {
		FetchCarLongitude = fetchCarLongitude;
	}

	public String getFetchCarLatitude() {
		return FetchCarLatitude;
	}

	public void setFetchCarLatitude(String fetchCarLatitude) {
		FetchCarLatitude = fetchCarLatitude;
	}

	public String getReturnCarLongitude() {
		return ReturnCarLongitude;
	}

	public void setReturnCarLongitude(String returnCarLongitude) {
		ReturnCarLongitude = returnCarLongitude;
	}

	public String getReturnCarLatitude() {
		return ReturnCarLatitude;
	}

	public void setReturnCarLatitude(String returnCarLatitude) {
		ReturnCarLatitude = returnCarLatitude;
	}

	public String getFetchCarShortDate() {
		return FetchCarShortDate;
	}

	public void setFetchCarShortDate(String fetchCarShortDate) {
		FetchCarShortDate = fetchCarShortDate;
	}

	public String getFetchCarTime() {
		return FetchCarTime;
	}

	public void setFetchCarTime(String fetchCarTime) {
		FetchCarTime = fetchCarTime;
	}

	public String getFetchCarWeek() {
		return FetchCarWeek;
	}

	public void setFetchCarWeek(String fetchCarWeek) {
		FetchCarWeek = fetchCarWeek;
	}

	public String getReturnCarShortDate() {
		return ReturnCarShortDate;
	}

	public void setReturnCarShortDate(String returnCarShortDate) {
		ReturnCarShortDate = returnCarShortDate;
	}

	public String getReturnCarTime() {
		return ReturnCarTime;
	}

	public void setReturnCarTime(String returnCarTime) {
		ReturnCarTime = returnCarTime;
	}

	public String getReturnCarWeek() {
		return ReturnCarWeek;
	}

	public void setReturnCarWeek(String returnCarWeek) {
		ReturnCarWeek = returnCarWeek;
	}

	public String getCarImageUrl() {
		return CarImageUrl;
	}

	public void setCarImageUrl(String carImageUrl) {
		CarImageUrl = carImageUrl;
	}

	public String getReturnCarShopAddress() {
		return ReturnCarShopAddress;
	}

	public void setReturnCarShopAddress(String returnCarShopAddress) {
		ReturnCarShopAddress = returnCarShopAddress;
	}

	public String getFetchCarShoprAddress() {
		return FetchCarShoprAddress;
	}

	public void setFetchCarShoprAddress(String fetchCarShoprAddress) {
		FetchCarShoprAddress = fetchCarShoprAddress;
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

	public String getCarRentType() {
		return CarRentType;
	}

	public void setCarRentType(String carRentType) {
		CarRentType = carRentType;
	}

	public String getFetchCarDate() {
		return FetchCarDate;
	}

	public void setFetchCarDate(String fetchCarDate) {
		FetchCarDate = fetchCarDate;
	}

	public String getFetchCarShop() {
		return FetchCarShop;
	}

	public void setFetchCarShop(String fetchCarShop) {
		FetchCarShop = fetchCarShop;
	}

	public String getReturnCarDate() {
		return ReturnCarDate;
	}

	public void setReturnCarDate(String returnCarDate) {
		ReturnCarDate = returnCarDate;
	}

	public String getReturnCarShop() {
		return ReturnCarShop;
	}

	public void setReturnCarShop(String returnCarShop) {
		ReturnCarShop = returnCarShop;
	}

	public String getSendCarAddress() {
		return SendCarAddress;
	}

	public void setSendCarAddress(String sendCarAddress) {
		SendCarAddress = sendCarAddress;
	}

	public String getGetCarAddress() {
		return GetCarAddress;
	}

	public void setGetCarAddress(String getCarAddress) {
		GetCarAddress = getCarAddress;
	}

	public String getCarRentDays() {
		return CarRentDays;
	}

	public void setCarRentDays(String carRentDays) {
		CarRentDays = carRentDays;
	}

	public String getCarBillName() {
		return CarBillName;
	}

	public void setCarBillName(String carBillName) {
		CarBillName = carBillName;
	}

	public String getCarBillSendAddress() {
		return CarBillSendAddress;
	}

	public void setCarBillSendAddress(String carBillSendAddress) {
		CarBillSendAddress = carBillSendAddress;
	}

	public String getCarPreAuthFee() {
		return CarPreAuthFee;
	}

	public void setCarPreAuthFee(String carPreAuthFee) {
		CarPreAuthFee = carPreAuthFee;
	}

	public String getTotalPrice() {
		return TotalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		TotalPrice = totalPrice;
	}

	public ArrayList<MustList> getMustList() {
		return MustList;
	}

	public void setMustList(ArrayList<MustList> mustList) {
		MustList = mustList;
	}

	/**
	 * One fee line; a non-static inner class, so lines are created through an enclosing
	 * CustomerRentDetailEntity.
	 */
	public class MustList {
		/**
		 * Quantity, unit price and subtotal are separate Strings; SubtotalPrice is not computed
		 * from Number and FeePrice here.
		 */
		private String Number;
		private String FeeName;
		private String FeePrice;
		private String FeeID;
		/**
		 * Flag stored as text; nothing here checks its values or links it to CarRentDays.
		 */
		private String IsRideDays;
		private String SubtotalPrice;

		public String getNumber() {
			return Number;
		}

		public void setNumber(String number) {
			Number = number;
		}

		public String getFeeName() {
			return FeeName;
		}

		public void setFeeName(String feeName) {
			FeeName = feeName;
		}

		public String getFeePrice() {
			return FeePrice;
		}

		public void setFeePrice(String feePrice) {
			FeePrice = feePrice;
		}

		public String getFeeID() {
			return FeeID;
		}

		public void setFeeID(String feeID) {
			FeeID = feeID;
		}

		public String getIsRideDays() {
			return IsRideDays;
		}

		public void setIsRideDays(String isRideDays) {
			IsRideDays = isRideDays;
		}

		public String getSubtotalPrice() {
			return SubtotalPrice;
		}

		public void setSubtotalPrice(String subtotalPrice) {
			SubtotalPrice = subtotalPrice;
		}

	}

}
