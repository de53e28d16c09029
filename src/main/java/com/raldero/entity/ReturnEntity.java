/*
 * Read-only holder for a Token and a Url; no setter or constructor in this code assigns them.
 */
package com.raldero.entity;

/**
 * 注册、登录、找回密码返回的数据
 */
public class ReturnEntity {

	private String Token;
	private String Url;

	public String getToken() {
		return Token;
	}

	public String getUrl() {
		return Url;
	}
}
