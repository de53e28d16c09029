/*
 * Reads TextView text with leading and trailing spaces trimmed, and checks it for emptiness or a
 * length from 6 to 20. Trimming comes first, so text of only spaces counts as empty.
 */
package com.raldero.util;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 输入框内容工具类
 */
public class ViewUtils {

	/** 密码最短、最长位数 */
	private static final int MIN_LENGTH = 6;
	private static final int MAX_LENGTH = 20;

	/** 控件文字，去掉首尾空格 */
	public static String getTextString(TextView view) {
		return view.getText().toString().trim();
	}

	/** 内容是否为6到20位 */
	public static boolean isCorrentLength(TextView view) {
		// Length is counted after trimming, so "  abc123  " has length 6 and passes.
		int length = getTextString(view).length();
		return length >= MIN_LENGTH && length <= MAX_LENGTH;
	}

	public static boolean isEmpty(TextView view) {
		return TextUtils.isEmpty(getTextString(view));
	}

	public static boolean isEquals(String one, String two) {
		return one.equals(two);
	}
}
