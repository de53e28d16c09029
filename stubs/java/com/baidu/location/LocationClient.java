/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), which no registry here
 * serves. There is no device to ask: it starts and stops, and its listeners hear no fix.
 */
package com.baidu.location;

import android.content.Context;

public class LocationClient {

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
	}

	public void stop() {
	}
}
