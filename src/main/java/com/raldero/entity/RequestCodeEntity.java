/*
 * Holds the outer envelope of an API response. JsonRequestCode.getBean fills Code and Description
 * as strings and keeps Data as raw JSON text, which callers parse a second time.
 */
package com.raldero.entity;

/**
 * 接口返回的外层数据：Code、Description，Data为JSON文本
 */
public class RequestCodeEntity {

	private String Code;
	private String Description;
	private String Data;

	public RequestCodeEntity(String code, String description, String data) {
		Code = code;
		Description = description;
		Data = data;
	}

	public String getCode() {
		return Code;
	}

	public String getDescription() {
		return Description;
	}

	public String getData() {
		return Data;
	}
}
