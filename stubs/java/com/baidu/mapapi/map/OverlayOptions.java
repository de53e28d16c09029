/* Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map), which no registry here serves: how an overlay is to be made. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	abstract Overlay build(BaiduMap map);
}
