/*
 * Carries the filter and paging values for a rental car search: a date range, page size and page
 * number as strings, shop, price, level and CarL IDs, and a list of selected brands wrapped in
 * CarBrandList objects. Values go in through setters and come back out unchanged, with no
 * validation or conversion.
 */
package com.raldero.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RentCarSynthesizeSelectEntity implements Serializable {
	/**
	 * Each selected brand is a CarBrandList holding one ID. The list is null until it is set, and
	 * the getter hands back the same list object.
	 */
	private ArrayList<CarBrandList> CarBrandList;
	private String BeginDate;
	private String EndDate;
	private String PageSize;
	private String PageCount;
	private String IsShort;
	private String ShopID;
	private String CarPriceID;
	private String CarLevelID;
	private String CarLID;
	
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
	public String getPageSize() {
		return PageSize;
	}
	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}
	public String getPageCount() {
		return PageCount;
	}
	public void setPageCount(String pageCount) {
		PageCount = pageCount;
	}
	
	public ArrayList<CarBrandList> getCarBrandList() {
		return CarBrandList;
	}
	public void setCarBrandList(ArrayList<CarBrandList> carBrandList) {
		CarBrandList = carBrandList;
	}
	public String getIsShort() {
		return IsShort;
	}
	public void setIsShort(String isShort) {
		IsShort = isShort;
	}
	public String getShopID() {
		return ShopID;
	}
	public void setShopID(String shopID) {
		ShopID = shopID;
	}
	
	public String getCarPriceID() {
		return CarPriceID;
	}
	public void setCarPriceID(String carPriceID) {
		CarPriceID = carPriceID;
	}
	public String getCarLevelID() {
		return CarLevelID;
	}
	public void setCarLevelID(String carLevelID) {
		CarLevelID = carLevelID;
	}
	public String getCarLID() {
		return CarLID;
	}
	public void setCarLID(String carLID) {
		CarLID = carLID;
	}
	/**
	 * Static, unlike the inner entry classes of the other entities, so it can be built with new
	 * RentCarSynthesizeSelectEntity.CarBrandList() without an outer instance.
	 */
	public  static class CarBrandList implements Serializable {
		private String CarBrandID;

		public String getCarBrandID() {
			return CarBrandID;
		}

		public void setCarBrandID(String carBrandID) {
			CarBrandID = carBrandID;
		}

		
	}
	
}
