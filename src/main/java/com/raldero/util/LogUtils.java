/*
 * Routes messages to android.util.Log under the one tag LogUtils, prefixing the caller's tag and
 * an arrow, e.g. d("Home", "start") logs Home------>start.
 */
package com.raldero.util;

import android.util.Log;

/**
 * Log打印工具类
 */
public class LogUtils {
    /**
     * Compile-time constant; set to false, every method prints nothing and the compiler can drop
     * the guarded calls.
     */
    private static final boolean LOGGER = true;
    private static final String TAG = "LogUtils";

    public static void v(String tag, String msg) {
        if (LOGGER) {
            Log.v(TAG, tag + "------>" + msg);
        }
    }

    public static void d(String tag, String msg) {
        if (LOGGER) {
            Log.d(TAG, tag + "------>" + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (LOGGER) {
            Log.i(TAG, tag + "------>" + msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOGGER) {
            Log.w(TAG, tag + "------>" + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LOGGER) {
            Log.e(TAG, tag + "------>" + msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (LOGGER) {
            Log.e(TAG, tag + "------>" + msg, tr);
        }
    }
}
