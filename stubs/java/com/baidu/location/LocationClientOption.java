/* Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location), which no registry here serves: the settings of a request that is never made. */
package com.baidu.location;

public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}
}
