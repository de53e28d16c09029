/*
 * Holds shared static settings and constants: an empty-reply check, width and height values set
 * and read through accessors, an input-check flag, fixed strings and a request code.
 */
package com.raldero.util;

import android.text.TextUtils;

/**
 * 常用字符串配置工具类
 */

public class StringConfig {
	/**
	 * 判断返回信息是否为空
	 */
	public static boolean isMsgEmpty(String string) {
		// Treats null, "", "[]" and "{}" as empty; " [] " with spaces or "[ ]" counts as not
		// empty.
		return TextUtils.isEmpty(string) || string.equals("[]")
				|| string.equals("{}");
	}

	// 定义宽
	private static int widthPX;
	// 定义高
	private static int heightPx;

	//检查录入
	private static boolean isCheck = true;

	/**
	 * @return 宽度
	 */
	public static int getWidthPX() {
		return widthPX;
	}

	public static void setWidthPX(int widthPX) {
		StringConfig.widthPX = widthPX;
	}

	public static int getHeightPx() {
		return heightPx;
	}

	public static void setHeightPx(int heightPx) {
		StringConfig.heightPx = heightPx;
	}


	//多个项目之间用逗号分隔
	public static final String CUT = ",";
	// 上次备忘录时间
	public static final String LAST_REMARK_TIME = "上次备忘录  ";
	// 上次备忘录信息
	public static final String LAST_REMARK_INFO = "上次备忘录信息  ";

	/**
	 * Request code for a camera result; it only has to differ from other request codes used by the
	 * same caller.
	 */
	public static final int GET_IMAGE_VIA_CAMERA = 77824;

	public final static String PHOTO = "TEMP";

	public static boolean isCheck() {
		return isCheck;
	}

	public static void setCheck(boolean isCheck) {
		StringConfig.isCheck = isCheck;
	}
}
