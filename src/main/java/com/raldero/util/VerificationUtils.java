/*
 * Checks strings against four precompiled patterns for mobile numbers, digit-only text, email and
 * ID numbers. Each check must match the whole string, so surrounding spaces or extra characters
 * make it fail.
 */
package com.raldero.util;

import java.util.regex.Pattern;

/**
 * 手机号、数字、邮箱、证件号格式校验
 */
public class VerificationUtils {

	/**
	 * The number is 1, then a digit from 3 to 9, then nine more digits, eleven in all. So "12345"
	 * fails on length.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern NUM = Pattern.compile("^\\d+$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	/** 15位或18位，18位的最后一位可为X */
	private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

	public static boolean checkMobile(String mobile) {
		return MOBILE.matcher(mobile).matches();
	}

	/** 是否为纯数字 */
	public static boolean checkNum(String text) {
		return NUM.matcher(text).matches();
	}

	public static boolean checkEmail(String email) {
		return EMAIL.matcher(email).matches();
	}

	public static boolean checkIdCard(String idCard) {
		return ID_CARD.matcher(idCard).matches();
	}
}
