/*
 * Wraps a Baidu MapView and a location client. The constructor sets zoom level 15, enables
 * gestures and the compass, turns on the my-location layer, starts GPS location and pans to the
 * given address. The inner listener feeds each location fix into the location layer. On the first
 * fix only, it pans to the device position and stops the client. setData adds a marker whose icon
 * is an inflated view showing the address text. destroy stops location, disables the layer,
 * releases the offline map and removes the held marker.
 */
package com.raldero.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.baidu.mapapi.model.LatLng;
import com.raldero.R;
import com.raldero.entity.AddressEntity;
import com.raldero.entity.SignEntity;

import java.util.HashMap;
import java.util.Map;

public class BaiduMapCustomview {
	private BaiduMap mBaiduMap;
	private MapView mapview;
	private MKOfflineMap mOffline;
	private Map<Integer, SignEntity> map = new HashMap<Integer, SignEntity>();
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Starts true and is cleared on the first location fix, so the camera follows the device
	 * position only once.
	 */
	private boolean isFirstLoc = true;
	UiSettings uisetting;
	private Context context;
	/**
	 * Holds the marker from the most recent setData call; each call replaces the reference, and
	 * destroy removes the marker held here.
	 */
	private Marker mMarkerD;

	public BaiduMapCustomview(Context context, MapView mapView, AddressEntity addse) {

		this.mapview = mapView;
		mBaiduMap = mapview.getMap();
		uisetting =mBaiduMap.getUiSettings();
		this.context = context;
		// Zoom is set to 15 before the address pan below; that pan changes only the center, so it
		// keeps this zoom level.
		initBaiduMap();
		mapUisettring();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// Fixes arrive asynchronously after the client starts here, so the first fix can later
		// move the camera away from the address centering done on the next line.
		location();
		setMapLocation(addse);
	}
	
	/**
	 * LatLng takes latitude first, so location_y is used as latitude and location_x as longitude.
	 */
	public void setMapLocation(AddressEntity addse){
		MapStatusUpdate u = MapStatusUpdateFactory
				.newLatLng(new LatLng(addse.getLocation_y(),addse.getLocation_x()));
		mBaiduMap.animateMapStatus(u);
	}

	/**
	 * 定位
	 */
	private void location() {
		// 定位初始化
		mLocClient = new LocationClient(context);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a fix every 1000 ms, but the listener stops the client after the first fix it
		// accepts.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	private void mapUisettring() {
		uisetting.setZoomGesturesEnabled(true);// 缩放手势可用
		uisetting.setScrollGesturesEnabled(true);// 滑动手势可用
		uisetting.setRotateGesturesEnabled(true);
		uisetting.setOverlookingGesturesEnabled(true);
		uisetting.setCompassEnabled(true);// 指南针
	}

	private void initBaiduMap() {
		mOffline = new MKOfflineMap();
		mOffline.init(new MKOfflineMapListener() {
			@Override
			public void onGetOfflineMapState(int type, int state) {

			}
		});
		//设置放大倍数
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15);
		mBaiduMap.setMapStatus(msu);
		//设置地图Marker覆盖物点击事件的监听
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			
			@Override
			public boolean onMarkerClick(Marker arg0) {
				return false;
			}
		});
	}

	/**
	 * 设置 Map 覆盖物
	 * 
	 * @param addse
	 * @throws Exception
	 */
	public void setData(AddressEntity addse) throws Exception {

		// 定义Maker坐标点
		LatLng point = new LatLng(addse.getLocation_y(), addse.getLocation_x());
		// 构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(getBitmapDescriptorView(addse));
		// 构建MarkerOption，用于在地图上添加Marker
		OverlayOptions option = new MarkerOptions().position(point).icon(bitmap).zIndex(0);
		// 在地图上添加Marker，并显示
		mMarkerD = (Marker) mBaiduMap.addOverlay(option);
	}

	/**
	 * 
	 * BitmapDescriptor
	 * 
	 * @param addse
	 * @return
	 */
	private View getBitmapDescriptorView(AddressEntity addse) {
		// Inflated with no parent so the view stands alone; BitmapDescriptorFactory.fromView in
		// setData renders it into the marker icon, so the address text becomes part of the image.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.view_address_map_coverage, null);
		TextView addressTv = (TextView) layout.findViewById(R.id.addressTv);
		addressTv.setText(addse.getAddress());
		return layout;
	}

	/**
	 * 调用 Popup
	 * 
	 * @param se
	 * @return
	 */
	protected View getMapPopInfo(SignEntity se) {
		return null;

	}

	/**
	 * Location is stopped and the layer disabled, so any fix still delivered fails the
	 * isMyLocationEnabled check in the listener and is dropped. Each field is null-checked before
	 * use.
	 */
	public void destroy() {
		if (mLocClient != null) {
			// 停止定位
			mLocClient.stop();
		}
		if (mBaiduMap != null) {
			// 禁用图层
			mBaiduMap.setMyLocationEnabled(false);
		}
		if (mOffline != null)
			mOffline.destroy();
		if (null!= mMarkerD) {
			mMarkerD.remove();
		}
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mapview == null ||mBaiduMap ==null || !mBaiduMap.isMyLocationEnabled()) {
				// Ignores fixes once destroy has disabled the location layer, and ignores
				// callbacks where the SDK supplies no location.
				return;
			}
			// 构造定位数据
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			// 设置定位数据
			mBaiduMap.setMyLocationData(locData);
			// 是否首次定位
			if (isFirstLoc) {
				// Cleared first so this block runs once. After panning to the device position, the
				// client is stopped, which ends the one-second updates set in location().
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
				mLocClient.stop();
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	class mClickListener implements InfoWindow.OnInfoWindowClickListener {
		private String userName;
		private String userid;

		public mClickListener() {
		}

		@Override
		public void onInfoWindowClick() {

		}
	}

}
