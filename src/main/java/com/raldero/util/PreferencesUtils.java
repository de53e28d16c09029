/*
 * Reads and writes string and boolean values in one private SharedPreferences file named by
 * PREFERENCE_NAME. The getters return null and false for missing keys. The setters use commit,
 * which writes synchronously and returns whether the write succeeded.
 */
package com.raldero.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类，整个应用共用一个文件
 */
public class PreferencesUtils {

	public static final String PREFERENCE_NAME = "raldero";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key) {
		return getPreferences(context).getString(key, null);
	}

	public static boolean putString(Context context, String key, String value) {
		return getPreferences(context).edit().putString(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key) {
		return getPreferences(context).getBoolean(key, false);
	}

	public static boolean putBoolean(Context context, String key, boolean value) {
		return getPreferences(context).edit().putBoolean(key, value).commit();
	}
}
