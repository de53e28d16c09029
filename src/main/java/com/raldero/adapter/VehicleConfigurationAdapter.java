/*
 * Shows each car configuration entry as a row of up to three text fields, reusing recycled row
 * views through a ViewHolder kept in the view's tag.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.entity.StoreSecondHandCarDetailEntity.CarConfigs;

import java.util.ArrayList;

public class VehicleConfigurationAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Kept as passed to the constructor, not copied.
	 */
	private ArrayList<CarConfigs> list;

	public VehicleConfigurationAdapter(Context context,ArrayList<CarConfigs> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final CarConfigs entity = list.get(position);

		ViewHolder holder;
		// Only a new row is inflated and looked up; a recycled row brings back its holder from the
		// tag set below.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(R.layout.vehicle_configuration_item, parent, false);

			holder.k1_tv = (TextView) convertView.findViewById(R.id.k1_tv);

			holder.k2_tv = (TextView) convertView.findViewById(R.id.k2_tv);

			holder.k3_tv = (TextView) convertView.findViewById(R.id.k3_tv);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// An empty value hides the field with INVISIBLE, which keeps its space so the other fields
		// stay in place. The VISIBLE branch is needed because a recycled row may carry a field
		// hidden for an earlier entry. A null value would throw on equals.
		if (entity.getK1().equals("")) {

			holder.k1_tv.setVisibility(View.INVISIBLE);

		} else {

			holder.k1_tv.setVisibility(View.VISIBLE);
			holder.k1_tv.setText(entity.getK1());

		}

		if (entity.getK2().equals("")) {

			holder.k2_tv.setVisibility(View.INVISIBLE);

		} else {

			holder.k2_tv.setVisibility(View.VISIBLE);
			holder.k2_tv.setText(entity.getK2());

		}

		if (entity.getK3().equals("")) {

			holder.k3_tv.setVisibility(View.INVISIBLE);

		} else {

			holder.k3_tv.setVisibility(View.VISIBLE);
			holder.k3_tv.setText(entity.getK3());

		}

		return convertView;

	}

	class ViewHolder {

		private TextView k1_tv;

		private TextView k2_tv;

		private TextView k3_tv;

	}

}
