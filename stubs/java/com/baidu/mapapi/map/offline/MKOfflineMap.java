/* Stand-in for the Baidu map SDK's MKOfflineMap (com.baidu.mapapi.map.offline), which no registry here serves: there are no offline maps, so its listener never hears anything. */
package com.baidu.mapapi.map.offline;

public class MKOfflineMap {

	public boolean init(MKOfflineMapListener listener) {
		return true;
	}

	public void destroy() {
	}
}
