/*
 * Shows a store's new cars, one row per StoreNewCarList entry, with an image, the brand, two
 * prices and optional benefit and event labels. The caller supplies the list at construction, and
 * getCount, getItem and getView read it directly. No method in this class changes the list or
 * calls notifyDataSetChanged. getView reuses a recycled row through the ViewHolder kept in its tag
 * and inflates new_car_exhibition_item only when none is given.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.entity.StoreNewCarListEntity.StoreNewCarList;
import com.raldero.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class NewCarExhibitionAdapter extends BaseAdapter{
    private ArrayList<StoreNewCarList> list;
    private Context context;
	public NewCarExhibitionAdapter(Context context, ArrayList<StoreNewCarList> list) {
		this.context = context;
		// Keeps the caller's list itself, not a copy, so later changes by the caller show on the
		// next redraw. A null list makes getCount throw.
		this.list = list;
	}

	/**
	 * 获取列表
	 */
	public List<StoreNewCarList> getStoreNewCarListJsons(){
		// Hands back the same list the adapter reads from.
		return list;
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
		StoreNewCarList entity = list.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.new_car_exhibition_item, parent, false);
			holder.car_iv = (ImageView) convertView.findViewById(R.id.car_iv);
			holder.car_brand_tv = (TextView) convertView.findViewById(R.id.car_brand_tv); 
			holder.fixed_price_tv = (TextView) convertView.findViewById(R.id.fixed_price_tv);
			holder.load_price_tv = (TextView) convertView.findViewById(R.id.load_price_tv);
			holder.event_tv = (TextView) convertView.findViewById(R.id.event_tv);
			holder.benefit_tv = (TextView) convertView.findViewById(R.id.benefit_tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		ImageLoaderUtil.loadImage(holder.car_iv, entity.getCarUrl());
		holder.car_brand_tv.setText(entity.getCarBrand());
		// Prices get a 万 suffix, so a fixed price "12.5" shows as "12.5万".
		holder.fixed_price_tv.setText(entity.getCarFixedPrice() + "万");
		holder.load_price_tv.setText(entity.getCarLoanPrice() + "万");
		
		// Only the value "1" shows the benefit or event label; any other value hides it, as a
		// reused row may show an earlier car's. Both fields must not be null, since equals is
		// called on them.
		if(entity.getIsSuperBenefit().equals("1")){
			holder.benefit_tv.setVisibility(View.VISIBLE);
		}else{
			holder.benefit_tv.setVisibility(View.GONE);
		}
		if(entity.getIsEvent().equals("1")){
			holder.event_tv.setVisibility(View.VISIBLE);
		}else{
			holder.event_tv.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	  
	class ViewHolder{
		private ImageView car_iv;
		private TextView car_brand_tv,fixed_price_tv,load_price_tv,benefit_tv,event_tv;
	}

}
