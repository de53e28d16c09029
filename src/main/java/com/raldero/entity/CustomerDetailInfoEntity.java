/*
 * Read-only profile values with getters only and no setters, so fields come from reflective
 * parsing; the paper type stays a string code rather than a number.
 */
package com.raldero.entity;

/**
 * 个人资料；CustomerPaperID证件类型：1身份证，2驾驶证
 */
public class CustomerDetailInfoEntity {

	private String CustomerName;
	private String CustomerPhone;
	private String CustomerPaperNo;
	private String CustomerEmail;
	private String CustomerPaperID;

	public String getCustomerName() {
		return CustomerName;
	}

	public String getCustomerPhone() {
		return CustomerPhone;
	}

	public String getCustomerPaperNo() {
		return CustomerPaperNo;
	}

	public String getCustomerEmail() {
		return CustomerEmail;
	}

	public String getCustomerPaperID() {
		return CustomerPaperID;
	}
}
