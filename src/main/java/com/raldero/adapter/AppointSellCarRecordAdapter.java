/*
 * Shows the customer's sell-car booking records as list rows, one row per record. researchList
 * replaces all rows, and getView reuses recycled rows through a ViewHolder. Each row shows the car
 * model, city, plate location, registration time, mileage, and one status label chosen from four.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.entity.CustomerSellOrderListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 *  预约卖车记录的adapter
 */
public class AppointSellCarRecordAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Private, and replaced only through researchList, which keeps this list object and changes
	 * its contents.
	 */
	private ArrayList<CustomerSellOrderListEntity.CustomerSellOrderList> list = new ArrayList<CustomerSellOrderListEntity.CustomerSellOrderList>();

	public AppointSellCarRecordAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 刷新数据
	 * @param jsons
	 */
	public void researchList(List<CustomerSellOrderListEntity.CustomerSellOrderList> jsons) {
		// Clears and refills the existing list, then redraws. A null argument throws in addAll
		// after the old rows have already been cleared.
		if (!list.isEmpty()) {
			list.clear();
		}
		list.addAll(jsons);
		notifyDataSetChanged();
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

		final CustomerSellOrderListEntity.CustomerSellOrderList entity = list.get(position);

		ViewHolder holder = null;
		// Inflates and caches the child views only when no recycled row is given; otherwise takes
		// the cached holder from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.appointment_sell_car_record_item, parent, false);
			holder.car_style_tv = (TextView) convertView.findViewById(R.id.car_style_tv);
			holder.customer_city_tv = (TextView) convertView.findViewById(R.id.customer_city_tv);
			holder.licence_address_tv = (TextView) convertView.findViewById(R.id.licence_address_tv);
			holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
			holder.km_tv = (TextView) convertView.findViewById(R.id.km_tv);
			holder.contacting_tv = (TextView) convertView.findViewById(R.id.contacting_tv);
			holder.contacted_tv = (TextView) convertView.findViewById(R.id.contacted_tv);
			holder.door_tv = (TextView) convertView.findViewById(R.id.door_tv);
			holder.cancel_tv = (TextView) convertView.findViewById(R.id.cancel_tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		//预约卖车的车型
		holder.car_style_tv.setText(entity.getCarStyle());
		//客户城市
		holder.customer_city_tv.setText(entity.getCustomerCity());
		//车牌地址
		holder.licence_address_tv.setText(entity.getCarLicenceAddress());
		//上牌时间
		holder.time_tv.setText(entity.getCarLicenceDate());
		//公里数
		holder.km_tv.setText(entity.getCarKMID());

		//复用的条目先隐藏之前的状态标签
		holder.contacting_tv.setVisibility(View.GONE);
		holder.contacted_tv.setVisibility(View.GONE);
		holder.door_tv.setVisibility(View.GONE);
		holder.cancel_tv.setVisibility(View.GONE);
		// At most one label is made visible. A status outside the four known values leaves all
		// four hidden, and a null status throws on equals.
		if (entity.getCarSellType().equals("待联络")) {
			holder.contacting_tv.setVisibility(View.VISIBLE);
		}else if (entity.getCarSellType().equals("已联络")) {
			holder.contacted_tv.setVisibility(View.VISIBLE);
		}else if (entity.getCarSellType().equals("已上门")) {
			holder.door_tv.setVisibility(View.VISIBLE);
		}else if (entity.getCarSellType().equals("已取消")) {
			holder.cancel_tv.setVisibility(View.VISIBLE);
		}
		return convertView;
	} 

	/**
	 * Caches the row's text views, which include one label for each booking status.
	 */
	class ViewHolder {
		private TextView car_style_tv;
		private TextView customer_city_tv;
		private TextView licence_address_tv;
		private TextView time_tv;
		private TextView km_tv;
		private TextView contacting_tv;
		private TextView contacted_tv;
		private TextView door_tv;
		private TextView cancel_tv;
	}
}
