/*
 * Gathers, in one mutable object, request values used by many rental and customer operations:
 * location, shop and car identifiers, car attributes, a date range, paging, customer details,
 * passwords, validation and device fields. Every field is a String except ShopID, which is a list
 * of integers. Each field is read and written only through its own getter and setter, with no
 * checks or derived values. Unlike RentCarListEntity, this class does not implement Serializable.
 * Unset fields stay null, so callers fill in only the values a given operation needs.
 */
package com.raldero.entity;

import java.util.ArrayList;

public class RentTransEntity {

	private String Suggest;
	private String IsPushMessage;
	/**
	 * EquipmentTypeID and EquipmentID are separate fields from EquimentType and EquimentID, which
	 * are declared further down. Setting one spelling leaves the other unchanged, so a caller must
	 * use the accessor pair that the consuming code actually reads.
	 */
	private String EquipmentTypeID;
	/**
	 * Latitude and Longitude are kept as text and stay null when unset. Any numeric use requires
	 * parsing them first.
	 */
	private String Latitude;
	private String Longitude;
	private String FetchCarShopID;
	private String CollectType;
	private String CarRentID;
	private String EquipmentID;
	private String OrderID;
	private String CarLevel;
	private String CarAge;
	private String CarKM;
	private String CarL;
	private String CarCountry;
	private String CarGearBox;
	private String CarCity;
	private String CarPrice;

	/**
	 * BeginDate and EndDate are stored exactly as given. Nothing here checks their format or that
	 * the begin date comes before the end date.
	 */
	private String BeginDate;
	private String EndDate;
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

	public String getFetchCarShopID() {
		return FetchCarShopID;
	}

	public void setFetchCarShopID(String fetchCarShopID) {
		FetchCarShopID = fetchCarShopID;
	}

	public String getCollectType() {
		return CollectType;
	}

	public void setCollectType(String collectType) {
		CollectType = collectType;
	}

	private String Source;
	private String CarLookDate;
	private String CarType;
	private String CarRentType;
	private String TempleteName;
	private String EquimentType;
	private String CarRentPriceType;
	
	/**
	 * NewPwd, OldPwd and UserPwd are three independent fields, and no accessor copies a value from
	 * one into another.
	 */
	private String NewPwd;

	private String CustomerPaperID;

	private String CustomerPhone;
	
	private String CustomerEmail;

	private String CustomerPaperNo;

	private String CustomerName;

	private String Token;

	private String TypeID;

	private String EquimentID;

	private String UserPwd;

	private String Validation;

	private String UserPhone;

	/**
	 * pageSize and pageCount start with lowercase letters, unlike the other fields, so their
	 * setters need this. to tell the field from the parameter. The accessors are still named
	 * getPageSize and getPageCount.
	 */
	private String pageSize;

	private String pageCount;

	private String CarID;

	private String CarStyleID;

	private String IsNewCar;

	private String IsShort;
	
	private String CarDefault;

	/**
	 * The only non-String field: a list of Integer shop IDs, whereas CarShopID and FetchCarShopID
	 * each hold a single shop identifier as a String. The getter returns the same list object, so
	 * changes made through it affect this entity.
	 */
	private ArrayList<Integer> ShopID;

	private String OldPwd;
	
	private String CarTypeID;
	
	private String CarShopID;
	
	private String CarStatus;

	public String getIsPushMessage() {
		return IsPushMessage;
	}

	public void setIsPushMessage(String isPushMessage) {
		IsPushMessage = isPushMessage;
	}

	public String getCarRentType() {
		return CarRentType;
	}

	public void setCarRentType(String carRentType) {
		CarRentType = carRentType;
	}

	public String getCarType() {
		return CarType;
	}

	public void setCarType(String carType) {
		CarType = carType;
	}

	public String getCarLookDate() {
		return CarLookDate;
	}

	public void setCarLookDate(String carLookDate) {
		CarLookDate = carLookDate;
	}

	public String getSource() {
		return Source;
	}

	public void setSource(String source) {
		Source = source;
	}

	public String getCustomerPhone() {
		return CustomerPhone;
	}

	public void setCustomerPhone(String customerPhone) {
		CustomerPhone = customerPhone;
	}

	public String getCarShopID() {
		return CarShopID;
	}

	public void setCarShopID(String carShopID) {
		CarShopID = carShopID;
	}

	public String getCarStatus() {
		return CarStatus;
	}

	public void setCarStatus(String carStatus) {
		CarStatus = carStatus;
	}

	public String getIsShort() {
		return IsShort;
	}

	public void setIsShort(String isShort) {
		IsShort = isShort;
	}

	public String getSuggest() {
		return Suggest;
	}

	public void setSuggest(String suggest) {
		Suggest = suggest;
	}

	public String getIsNewCar() {
		return IsNewCar;
	}

	public void setIsNewCar(String isNewCar) {
		IsNewCar = isNewCar;
	}

	public String getCarStyleID() {
		return CarStyleID;
	}

	public void setCarStyleID(String carStyleID) {
		CarStyleID = carStyleID;
	}

	public String getCarTypeID() {
		return CarTypeID;
	}

	public void setCarTypeID(String carTypeID) {
		CarTypeID = carTypeID;
	}

	public String getCarID() {
		return CarID;
	}

	public void setCarID(String carID) {
		CarID = carID;
	}

	public String getPageCount() {
		return pageCount;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getUserPhone() {
		return UserPhone;
	}

	public void setUserPhone(String userPhone) {
		UserPhone = userPhone;
	}

	public String getValidation() {
		return Validation;
	}

	public void setValidation(String validation) {
		Validation = validation;
	}

	public String getUserPwd() {
		return UserPwd;
	}

	public void setUserPwd(String userPwd) {
		UserPwd = userPwd;
	}

	/**
	 * Reads EquimentID, not EquipmentID; getEquipmentID reads the other spelling.
	 */
	public String getEquimentID() {
		return EquimentID;
	}

	public void setEquimentID(String equimentID) {
		EquimentID = equimentID;
	}

	public String getTypeID() {
		return TypeID;
	}

	public void setTypeID(String typeID) {
		TypeID = typeID;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public String getCustomerName() {
		return CustomerName;
	}

	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}

	public String getCustomerPaperNo() {
		return CustomerPaperNo;
	}

	public void setCustomerPaperNo(String customerPaperNo) {
		CustomerPaperNo = customerPaperNo;
	}

	public String getCustomerPaperID() {
		return CustomerPaperID;
	}

	public void setCustomerPaperID(String customerPaperID) {
		CustomerPaperID = customerPaperID;
	}

	public String getNewPwd() {
		return NewPwd;
	}

	public void setNewPwd(String newPwd) {
		NewPwd = newPwd;
	}

	public String getOldPwd() {
		return OldPwd;
	}

	public void setOldPwd(String oldPwd) {
		OldPwd = oldPwd;
	}

	public ArrayList<Integer> getShopID() {
		return ShopID;
	}

	public void setShopID(ArrayList<Integer> shopID) {
		ShopID = shopID;
	}

	/**
	 * Returns EquipmentID only, independent of the value stored through setEquimentID.
	 */
	public String getEquipmentID() {
		return EquipmentID;
	}

	public void setEquipmentID(String equipmentID) {
		EquipmentID = equipmentID;
	}

	public String getCustomerEmail() {
		return CustomerEmail;
	}

	public void setCustomerEmail(String customerEmail) {
		CustomerEmail = customerEmail;
	}

	public String getOrderID() {
		return OrderID;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	public String getCarRentID() {
		return CarRentID;
	}

	public void setCarRentID(String carRentID) {
		CarRentID = carRentID;
	}

	public String getCarGearBox() {
		return CarGearBox;
	}

	public void setCarGearBox(String carGearBox) {
		CarGearBox = carGearBox;
	}

	public String getBeginDate() {
		return BeginDate;
	}

	public void setBeginDate(String beginDate) {
		BeginDate = beginDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public String getCarLevel() {
		return CarLevel;
	}

	public void setCarLevel(String carLevel) {
		CarLevel = carLevel;
	}

	public String getCarAge() {
		return CarAge;
	}

	public void setCarAge(String carAge) {
		CarAge = carAge;
	}

	public String getCarKM() {
		return CarKM;
	}

	public void setCarKM(String carKM) {
		CarKM = carKM;
	}

	public String getCarL() {
		return CarL;
	}

	public void setCarL(String carL) {
		CarL = carL;
	}

	public String getCarCountry() {
		return CarCountry;
	}

	public void setCarCountry(String carCountry) {
		CarCountry = carCountry;
	}

	public String getCarDefault() {
		return CarDefault;
	}

	public void setCarDefault(String carDefault) {
		CarDefault = carDefault;
	}

	public String getCarCity() {
		return CarCity;
	}

	public void setCarCity(String carCity) {
		CarCity = carCity;
	}

	public String getCarPrice() {
		return CarPrice;
	}

	public void setCarPrice(String carPrice) {
		CarPrice = carPrice;
	}

	public String getEquipmentTypeID() {
		return EquipmentTypeID;
	}

	public void setEquipmentTypeID(String equipmentTypeID) {
		EquipmentTypeID = equipmentTypeID;
	}

	public String getTempleteName() {
		return TempleteName;
	}

	public void setTempleteName(String templeteName) {
		TempleteName = templeteName;
	}

	public String getEquimentType() {
		return EquimentType;
	}

	/**
	 * Writes EquimentType only, and EquipmentTypeID keeps its own value.
	 */
	public void setEquimentType(String equimentType) {
		EquimentType = equimentType;
	}

	public String getCarRentPriceType() {
		return CarRentPriceType;
	}

	public void setCarRentPriceType(String carRentPriceType) {
		CarRentPriceType = carRentPriceType;
	}

}
