/*
 * Shows one address on a map. onCreate reads an AddressEntity from the "address" extra, centres
 * the map helper on it and places its marker; the back button finishes the screen. onDestroy
 * releases the helper and then the MapView, in the same order as ChoicePositionMapActivity.
 */
package com.raldero.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.raldero.R;
import com.raldero.entity.AddressEntity;
import com.raldero.view.BaiduMapCustomview;

/**
 * 地图上查看门店地址（由 extra "address" 传入 AddressEntity）
 */
public class MapViewAddressActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backBtn;// 返回
	private TextView titleTV;// 标题内容
	private MapView mapView;
	private BaiduMapCustomview baiduMapCustomview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_map);
		initView();
	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.actionbar_back);
		backBtn.setOnClickListener(this);
		titleTV = (TextView) findViewById(R.id.actionbar_title);
		titleTV.setText("地址详情");
		mapView = (MapView) findViewById(R.id.map_view);
		// The extra must hold an AddressEntity; any other serializable type fails this cast.
		AddressEntity address = (AddressEntity) getIntent().getSerializableExtra("address");
		// 地图以地址为中心，并在该处标注地址
		baiduMapCustomview = new BaiduMapCustomview(this, mapView, address);
		// An exception from setData is printed, and the screen still opens with the map centred on
		// the address.
		try {
			baiduMapCustomview.setData(address);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		baiduMapCustomview.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}
}
