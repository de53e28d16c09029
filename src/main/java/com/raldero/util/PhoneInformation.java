/*
 * Keeps a process-wide singleton that stores the context, TelephonyManager and ConnectivityManager
 * taken from the first context passed in, and reads the Wi-Fi MAC address.
 */
package com.raldero.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class PhoneInformation {

	private static Context context = null;

	private static TelephonyManager telephonyManager = null;

	private static ConnectivityManager connManager = null;

	private static PhoneInformation instance = null;

	private PhoneInformation(Context context) {
		PhoneInformation.context = context;
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Double-checked locking: only the first caller's context is kept, and context arguments on
	 * later calls are ignored.
	 */
	public static PhoneInformation getInstance(Context context) {
		if (instance == null) {
			synchronized (PhoneInformation.class) {
				if (instance == null) {
					instance = new PhoneInformation(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Uses the context argument, not the stored one; the returned address depends on platform
	 * version and granted permissions.
	 */
	public String getMac(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}


}
