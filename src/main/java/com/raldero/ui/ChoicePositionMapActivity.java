/*
 * Lets the user choose a pick-up or return location on a map. The map opens centred on a point
 * whose coordinates and city come in as intent extras, and each map tap replaces the single marker
 * and remembers the point. Confirm requires both a typed address and a tapped point, then posts
 * the point's coordinates as JSON to the GetShopIDByLocation endpoint. On code 200 it returns the
 * address, the coordinates and the shop ID from the reply as the activity result. The action extra
 * selects the titles, the marker text and the prefix of the result keys.
 */
package com.raldero.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.raldero.R;
import com.raldero.entity.AddressEntity;
import com.raldero.entity.RequestCodeEntity;
import com.raldero.entity.TransEntity;
import com.raldero.http.CDJHttpUtils;
import com.raldero.http.CDJRequestParams;
import com.raldero.http.HttpConfigUtils;
import com.raldero.http.JsonRequestCode;
import com.raldero.util.LogUtils;
import com.raldero.view.BaiduMapCustomview;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

/**
 * 在地图上选择取车/还车地址：输入详细地址，在地图上点选位置，确定后返回地址、经纬度和最近的门店ID
 */
public class ChoicePositionMapActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "ChoicePositionMapActivity";
	private ImageView backBtn;// 返回
	private TextView titleTV;// 标题内容
	private TextView confirm_tv;// 确定
	private EditText et_serarch_poi_position;// 详细地址
	private MapView mapView;
	private BaiduMapCustomview baiduMapCustomview;
	/**
	 * Used as the prefix of the result keys, so its value decides which keys the caller receives.
	 */
	private String action;// take 取车，return 还车
	/**
	 * Null until the first map tap; confirm refuses to go on while it is null.
	 */
	private LatLng position;// 地图上点选的位置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_position_from_map);
		action = getIntent().getStringExtra("action");
		initView();
	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText("take".equals(action) ? "选择取车地址" : "选择还车地址");
		confirm_tv = (TextView) findViewById(R.id.confirm_tv);
		confirm_tv.setOnClickListener(this);
		et_serarch_poi_position = (EditText) findViewById(R.id.et_serarch_poi_position);
		mapView = (MapView) findViewById(R.id.map_choice_position);
		// 地图以所选城市的门店为中心打开
		AddressEntity shop = new AddressEntity();
		// A missing or non-numeric extra makes parseDouble throw, and onCreate fails.
		shop.setLocation_x(Double.parseDouble(getIntent().getStringExtra("shopLongitude")));
		shop.setLocation_y(Double.parseDouble(getIntent().getStringExtra("shopLatitude")));
		// The city name goes into the address field of this centre point.
		shop.setAddress(getIntent().getStringExtra("selectCity"));
		baiduMapCustomview = new BaiduMapCustomview(this, mapView, shop);
		mapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {

			@Override
			public void onMapClick(LatLng point) {
				// 只标注最后点选的位置
				position = point;
				AddressEntity chosen = new AddressEntity();
				chosen.setLocation_x(point.longitude);
				chosen.setLocation_y(point.latitude);
				chosen.setAddress("take".equals(action) ? "取车位置" : "还车位置");
				// Clearing every overlay before setData leaves only the most recently tapped
				// marker.
				mapView.getMap().clear();
				try {
					baiduMapCustomview.setData(chosen);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish();
			break;
		case R.id.confirm_tv:
			// The address is checked before the point, so an empty address is reported first even
			// when nothing has been tapped.
			if (et_serarch_poi_position.getText().toString().trim().equals(""))
				Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
			else if (position == null)
				Toast.makeText(this, "请在地图上点选位置", Toast.LENGTH_SHORT).show();
			else
				getShopIDByLocation();
			break;

		default:
			break;
		}
	}

	/**
	 * 查询离所选位置最近的门店，带着地址和位置返回
	 */
	private void getShopIDByLocation() {
		CDJRequestParams params = new CDJRequestParams();
		TransEntity transEntity = new TransEntity();
		// Captured as final strings so that the callback returns exactly the coordinates that were
		// sent, even if the user taps again before the reply arrives.
		final String longitude = String.valueOf(position.longitude);
		final String latitude = String.valueOf(position.latitude);
		transEntity.setLongitude(longitude);
		transEntity.setLatitude(latitude);
		final Gson gson = new Gson();
		try {
			params.setBodyEntity(new StringEntity(gson.toJson(transEntity), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CDJHttpUtils.submitData(HttpConfigUtils.Public + HttpConfigUtils.GetShopIDByLocation, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> paramResponseInfo) {
						LogUtils.i("------------------>onSuccess", TAG);
						RequestCodeEntity entity = JsonRequestCode.getBean(paramResponseInfo.result);
						// Any code other than "200" shows the server's Description as a toast, and
						// the screen stays open.
						if (entity.getCode().equals("200")) {
							// Data is JSON text from JsonRequestCode; only ShopID is read from it.
							TransEntity shop = gson.fromJson(entity.getData(), TransEntity.class);
							Intent data = new Intent();
							// The key is "takeAddress" for both the take and the return action.
							data.putExtra("takeAddress", et_serarch_poi_position.getText().toString().trim());
							// takelongitude/takelatitude 或 returnlongitude/returnlatitude
							data.putExtra(action + "longitude", longitude);
							data.putExtra(action + "latitude", latitude);
							data.putExtra("shopId", shop.getShopID());
							// RESULT_OK and these extras are delivered to the caller's
							// onActivityResult.
							setResult(RESULT_OK, data);
							finish();
						} else {
							Toast.makeText(ChoicePositionMapActivity.this, entity.getDescription(),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						LogUtils.i("------------------>onFailure", TAG);
						Toast.makeText(ChoicePositionMapActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	protected void onDestroy() {
		// The map helper is released before the MapView, and the base class goes last.
		baiduMapCustomview.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}
}
