/* Stand-in for the Baidu map SDK's MKOfflineMapListener (com.baidu.mapapi.map.offline), which no registry here serves. */
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
	void onGetOfflineMapState(int type, int state);
}
