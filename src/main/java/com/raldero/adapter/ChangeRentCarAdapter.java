/*
 * Renders the change-car list with its own row layout, handing the cars to the inherited
 * researchList and reading each row back through getRentCarListJsons. Each row shows the car
 * image, brand and model, body, displacement, gearbox and seats, the shop with its address, and
 * the daily rent.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.entity.RentCarListEntity;
import com.raldero.util.ImageLoaderUtil;

import java.util.ArrayList;

/**
 * 更换车型：可换的车辆（同款车在其他门店，或本门店的其他车辆）；列表同选择车辆，行不同
 */
public class ChangeRentCarAdapter extends CarTypeChooseAdapter {

	private Context context;

	public ChangeRentCarAdapter(Context context, ArrayList<RentCarListEntity.RentCarList> list) {
		super(context);
		this.context = context;
		// The parent keeps the list, so rows are read back through getRentCarListJsons rather than
		// from the constructor argument.
		researchList(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder in its tag, so each inflated row looks up
		// its views only once.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.change_short_rent_car_item, parent, false);
			holder = new ViewHolder();
			holder.car_iv = (ImageView) convertView.findViewById(R.id.car_iv);
			holder.car_name_tv = (TextView) convertView.findViewById(R.id.car_name_tv);
			holder.car_type_tv = (TextView) convertView.findViewById(R.id.car_type_tv);
			holder.shop_name_tv = (TextView) convertView.findViewById(R.id.shop_name_tv);
			holder.shop_address_tv = (TextView) convertView.findViewById(R.id.shop_address_tv);
			holder.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RentCarListEntity.RentCarList entity = getRentCarListJsons().get(position);
		ImageLoaderUtil.loadImage(holder.car_iv, entity.getCarImgUrl());
		holder.car_name_tv.setText(entity.getCarBrand() + entity.getCarType());
		// Displacement and gearbox are joined with no separator, so together they form the middle
		// segment between the two bars.
		holder.car_type_tv.setText(entity.getCarBody() + " | " + entity.getCarL() + entity.getCarGearBox() + " | " + entity.getCarSeat() + "座");
		holder.shop_name_tv.setText(entity.getShopName());
		holder.shop_address_tv.setText(entity.getCarShopAddress());
		// Adding an empty string turns the numeric rent into text, so setText takes the string
		// overload instead of treating the number as a resource id.
		holder.price_tv.setText(entity.getCarRent() + "");
		return convertView;
	}

	class ViewHolder {
		private ImageView car_iv;// 车图片
		private TextView car_name_tv;// 品牌车型
		private TextView car_type_tv;// 车的属性
		private TextView shop_name_tv;// 车所在门店
		private TextView shop_address_tv;// 门店地址
		private TextView price_tv;// 日租金
	}
}
