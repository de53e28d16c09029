/*
 * Binds a customer's rent orders to list rows. The order list lives inside the adapter.
 * researchList swaps its whole content and addCustomerRentOrderListJsons appends more entries, and
 * each then calls notifyDataSetChanged so the view re-reads getCount and getView. getView inflates
 * my_order_item only when no recycled row arrives and keeps the row's child views in a ViewHolder
 * on the row's tag. On every call it resets the image, texts, status label and price, so a reused
 * row carries nothing over from its previous order.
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
import com.raldero.entity.CustomerRentOrderListEntity.CustomerRentOrderList;
import com.raldero.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends BaseAdapter{
    private ArrayList<CustomerRentOrderList> list = new ArrayList<CustomerRentOrderList>();
    private Context context;
	public MyOrderAdapter(Context context) {
		this.context = context;
	}

    /**
     * Clears, then copies jsons, so passing the list from getCustomerRentOrderListJsons itself
     * leaves the adapter empty.
     */
    public void researchList(List<CustomerRentOrderList> jsons) {  
		if(!list.isEmpty()) list.clear(); 
		list.addAll(jsons);
		notifyDataSetChanged();
    }
    
	/**
	 *  添加内容
	 */
	public void addCustomerRentOrderListJsons(ArrayList<CustomerRentOrderList> jsons){
		list.addAll(jsons);
		notifyDataSetChanged();
	}
	
	/**
	 * 获取列表
	 */
	public List<CustomerRentOrderList> getCustomerRentOrderListJsons(){
		// Returns the live internal list, not a copy, so changes made to it need
		// notifyDataSetChanged before the rows update.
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
		// The position doubles as the id, so ids are not stable across reloads.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CustomerRentOrderList entity = list.get(position);
		ViewHolder holder = null;
		// A null convertView means the list has no spare row to recycle. One is then inflated
		// using parent for its layout params but not attached, because the list view attaches it.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.my_order_item, parent, false);
			
			holder.car_iv = (ImageView) convertView.findViewById(R.id.car_iv);
			holder.car_name_tv = (TextView) convertView.findViewById(R.id.car_name_tv); 
			holder.car_days_tv = (TextView) convertView.findViewById(R.id.car_days_tv);
			holder.car_type_tv = (TextView) convertView.findViewById(R.id.car_type_tv);
			holder.appointment_ing_tv = (TextView) convertView.findViewById(R.id.appointment_ing_tv);
			holder.rent_ing_tv = (TextView) convertView.findViewById(R.id.rent_ing_tv);
			holder.finish_tv = (TextView) convertView.findViewById(R.id.finish_tv);
			holder.cancle_tv = (TextView) convertView.findViewById(R.id.cancle_tv);
			holder.pickup_car_tv = (TextView) convertView.findViewById(R.id.pickup_car_tv);
			holder.car_price_tv = (TextView) convertView.findViewById(R.id.car_price_tv);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		ImageLoaderUtil.loadImage(holder.car_iv, entity.getCarImgUrl());
		// Brand and type are joined with no space between them.
		holder.car_name_tv.setText(entity.getCarBrand() + entity.getCarType());
		// Builds a line like "body | LGearbox | N座 | licence", with L and the gearbox run together
		// and 座 following the seat count.
		holder.car_type_tv.setText(entity.getCarBody() + " | " + entity.getCarL() + entity.getCarGearBox()+ " | " + entity.getCarSeat() + "座 | " + entity.getCarLicence());
		// Rent type codes "1" to "5" each make one status label visible; the others are hidden,
		// as a reused row may show an earlier state. The rent type must not be null.
		holder.appointment_ing_tv.setVisibility(View.GONE);
		holder.rent_ing_tv.setVisibility(View.GONE);
		holder.finish_tv.setVisibility(View.GONE);
		holder.cancle_tv.setVisibility(View.GONE);
		holder.pickup_car_tv.setVisibility(View.GONE);
		if(entity.getCarRentType().equals("1")){
			holder.appointment_ing_tv.setVisibility(View.VISIBLE);
		}else if(entity.getCarRentType().equals("2")){
			holder.rent_ing_tv.setVisibility(View.VISIBLE);
		}else if(entity.getCarRentType().equals("3")){
			holder.finish_tv.setVisibility(View.VISIBLE);
		}else if(entity.getCarRentType().equals("4")){
			holder.cancle_tv.setVisibility(View.VISIBLE);
		}else if(entity.getCarRentType().equals("5")){
			holder.pickup_car_tv.setVisibility(View.VISIBLE);
		}

		holder.car_price_tv.setText(entity.getCarPrice());
		// Appends 天 to the day count.
		holder.car_days_tv.setText(entity.getCarDays()+ "天");
		
		return convertView;
	}
	  
	class ViewHolder{
		private ImageView car_iv;
		private TextView car_name_tv,car_type_tv,appointment_ing_tv,rent_ing_tv,finish_tv,cancle_tv,pickup_car_tv,car_price_tv,car_days_tv;
	}

}
