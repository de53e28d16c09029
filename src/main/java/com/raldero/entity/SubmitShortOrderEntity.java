/*
 * Holds the values of a short-rental order submission, mostly as strings, each behind a getter and
 * setter that store or return the field as is, with no checks or conversion. Numbers such as
 * rental days and coded flags such as Source, IsShort and IsNewCar are kept as text, so callers
 * must pass the expected codes themselves. A nested FeeList type pairs a fee ID with a choose
 * flag, while the FeeList field itself holds Integer values.
 */
package com.raldero.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every field starts null and stays null until its setter runs; nothing here is computed from
 * other fields.
 */
public class SubmitShortOrderEntity {
	private  String CarRentID  ;//    租车接口返回的订单编号
	private  String  GetCarDate;//     取车时间
	private  String  GetCarShopID;//      取车网点ID
	private  String  ReturnCarDate;//    还车时间
	private  String  ReturnCarShopID;//      还车网点ID
	private  String  SendCarAddress ;//     送车到达地
	private  String  GetCarAddress ;//    接车访问
	private  String  CarRentDays ;//    租车天数
	private  String CarBillName; //     抬头信息
	private  String  CarBillSendAddress ;//     发票地址
	private  String  Token ;
	private  String  Source ;//    3表示IOS，4表示安卓
	private String CouponsID ;//     优惠劵ID
	/**
	 * Holds plain Integer values, not instances of the nested FeeList class of the same name.
	 */
	private ArrayList<Integer> FeeList;//（非选必选）
	private String IsShort;// 0 长租 1 短租
	private String IsNewCar;// 0代表常规车型，1代表新能源车型

	public String getCouponsID() {
		return CouponsID;
	}

	public void setCouponsID(String couponsID) {
		CouponsID = couponsID;
	}

	public ArrayList<Integer> getFeeList() {
		// Returns the stored list itself, so changes made through it are seen by this object.
		return FeeList;
	}

	public void setFeeList(ArrayList<Integer> feeList) {
		// Keeps the caller's list reference rather than a copy; null is accepted.
		FeeList = feeList;
	}

	public String getIsShort() {
		return IsShort;
	}

	public void setIsShort(String isShort) {
		IsShort = isShort;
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

	public String getGetCarDate() {
		return GetCarDate;
	}

	public void setGetCarDate(String getCarDate) {
		GetCarDate = getCarDate;
	}

	public String getGetCarShopID() {
		return GetCarShopID;
	}

	public void setGetCarShopID(String getCarShopID) {
		GetCarShopID = getCarShopID;
	}

	public String getReturnCarDate() {
		return ReturnCarDate;
	}

	public void setReturnCarDate(String returnCarDate) {
		ReturnCarDate = returnCarDate;
	}

	public String getReturnCarShopID() {
		return ReturnCarShopID;
	}

	public void setReturnCarShopID(String returnCarShopID) {
		ReturnCarShopID = returnCarShopID;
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

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public String getSource() {
		return Source;
	}

	public void setSource(String source) {
		Source = source;
	}
	/**
	 * Static, so it can be created without an outer instance; both of its values are strings, and
	 * it is Serializable while the outer class is not.
	 */
	public static class FeeList implements Serializable{
		private String FeeID;
		private String IsChoose;
		
		public String getFeeID() {
			return FeeID;
		}
		public void setFeeID(String feeID) {
			FeeID = feeID;
		}
		public String getIsChoose() {
			return IsChoose;
		}
		public void setIsChoose(String isChoose) {
			IsChoose = isChoose;
		}
		
		
	}

}
