/*
 * Shows a car model's configuration entries in a grid. The detail can arrive before or after the
 * view exists, so onCreateView and setDetail each store their part and then call initData.
 * initData fills the grid only once the GridView, the detail and its config list are all present,
 * so whichever of the two calls comes second triggers the display.
 */
package com.raldero.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.raldero.R;
import com.raldero.adapter.VehicleConfigurationAdapter;
import com.raldero.entity.StoreNewCarDetailEntity;

/**
 * 新车详情—配置参数：显示NewCarDetailActivity取得的车型详情中的配置
 */
public class ConfigurationParameterFragment extends Fragment {
	private GridView gv;
	private StoreNewCarDetailEntity detail;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_configuration_parameter, container, false);
		gv = (GridView) view.findViewById(R.id.vehicle_configuration_gv);
		initData();
		return view;
	}

	/**
	 * 车型详情取得后由activity调用；页面还没建好时，建好后再显示
	 */
	public void setDetail(StoreNewCarDetailEntity detail) {
		this.detail = detail;
		initData();
	}

	private void initData() {
		if (gv != null && detail != null && detail.getCarConfigs() != null) {
			gv.setAdapter(new VehicleConfigurationAdapter(gv.getContext(), detail.getCarConfigs()));
		}
	}
}
