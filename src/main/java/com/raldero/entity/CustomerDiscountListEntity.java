/*
 * Wraps a list of discount entries. Each DiscountList holds an ID, an image URL, a number, a
 * price, a type, a date, an explanation and a use flag, all Strings. Accessors read and write
 * fields directly with no parsing or validation, and the list getter returns the stored list
 * itself.
 */
package com.raldero.entity;

import java.util.ArrayList;

public class CustomerDiscountListEntity {

	private ArrayList<DiscountList> DiscountList;

	public ArrayList<DiscountList> getDiscountList() {
		return DiscountList;
	}

	public void setDiscountList(ArrayList<DiscountList> discountList) {
		DiscountList = discountList;
	}

	/**
	 * Non-static inner class, so entries are built through an enclosing
	 * CustomerDiscountListEntity.
	 */
	public class DiscountList {
		private String DiscountID;
		private String DiscountImgUrl;
		private String DiscountNo;
		/**
		 * The price stays text; any arithmetic needs parsing by the caller.
		 */
		private String DiscountPrice;
		private String DiscountType;
		private String DiscountDate;
		private String DiscountExplain;
		/**
		 * The use flag is a String; no check limits it to particular values.
		 */
		private String IsUse;

		public String getDiscountID() {
			return DiscountID;
		}

		public void setDiscountID(String discountID) {
			DiscountID = discountID;
		}

		public String getDiscountImgUrl() {
			return DiscountImgUrl;
		}

		public void setDiscountImgUrl(String discountImgUrl) {
			DiscountImgUrl = discountImgUrl;
		}

		public String getDiscountNo() {
			return DiscountNo;
		}

		public void setDiscountNo(String discountNo) {
			DiscountNo = discountNo;
		}

		public String getDiscountPrice() {
			return DiscountPrice;
		}

		public void setDiscountPrice(String discountPrice) {
			DiscountPrice = discountPrice;
		}

		public String getDiscountType() {
			return DiscountType;
		}

		public void setDiscountType(String discountType) {
			DiscountType = discountType;
		}

		public String getDiscountDate() {
			return DiscountDate;
		}

		public void setDiscountDate(String discountDate) {
			DiscountDate = discountDate;
		}

		public String getIsUse() {
			return IsUse;
		}

		public void setIsUse(String isUse) {
			IsUse = isUse;
		}

		public String getDiscountExplain() {
			return DiscountExplain;
		}

		public void setDiscountExplain(String discountExplain) {
			DiscountExplain = discountExplain;
		}

	}
}
