/*
 * Shows the customer's booked car viewings as list rows, one row per booking record. The list is
 * filled by researchList, which replaces it, and by addCustomerLookSecHandCarOrderListJsons, which
 * appends to it; both then ask the attached list view to redraw. getView reuses recycled rows
 * through a ViewHolder and fills in the car's picture, name, mileage line, prices, viewing time,
 * shop, and a status picture.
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
import com.raldero.entity.CustomerLookSecHandCarOrderEntity;
import com.raldero.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *    预约看车的adapter
 */
public class AppointSeeCarAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Package-private and returned directly by the getter, so outside code can change the rows
	 * without notifyDataSetChanged being called.
	 */
	List<CustomerLookSecHandCarOrderEntity.CustomerLookSecHandCarOrderList> list = new ArrayList<CustomerLookSecHandCarOrderEntity.CustomerLookSecHandCarOrderList>();
	
	public AppointSeeCarAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 刷新数据
	 * @param jsons
	 */
	public void researchList(List<CustomerLookSecHandCarOrderEntity.CustomerLookSecHandCarOrderList> jsons) {
		// Clears the list and copies the new records into it, so the list object stays the same
		// one the getter has returned. Passing null makes addAll throw a NullPointerException, and
		// by then the old rows are already gone.
		if (!list.isEmpty()) {
			list.clear();
		}
		list.addAll(jsons);
		notifyDataSetChanged();
	}
	
	/**
	 *  加载更多
	 * @param jsons
	 */
	public void addCustomerLookSecHandCarOrderListJsons(ArrayList<CustomerLookSecHandCarOrderEntity.CustomerLookSecHandCarOrderList> jsons) {
		// Appends to the rows already present for paging; an empty list adds nothing but still
		// triggers a redraw.
		list.addAll(jsons);
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the live backing list, not a copy.
	 */
	public List<CustomerLookSecHandCarOrderEntity.CustomerLookSecHandCarOrderList> getCustomerLookSecHandCarOrderListJsons() {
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
		
		final CustomerLookSecHandCarOrderEntity.CustomerLookSecHandCarOrderList entity = list.get(position);

		ViewHolder holder = null;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// views are looked up once and stored in the tag; recycled rows get their holder back from
		// the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.appointment_see_car_item, parent, false);
			holder.car_iv = (ImageView) convertView.findViewById(R.id.car_iv);
			holder.car_name_tv = (TextView) convertView.findViewById(R.id.car_name_tv);
			holder.car_stastus_tv = (TextView) convertView.findViewById(R.id.car_stastus_tv);
			holder.fixed_price_tv = (TextView) convertView.findViewById(R.id.fixed_price_tv);
			holder.load_price_tv = (TextView) convertView.findViewById(R.id.load_price_tv);
			holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
			holder.address_tv = (TextView) convertView.findViewById(R.id.address_tv);
			holder.look_contacted_iv = (ImageView) convertView.findViewById(R.id.look_contacted_iv);
			holder.look_already_iv = (ImageView) convertView.findViewById(R.id.look_already_iv);
			holder.look_been_iv = (ImageView) convertView.findViewById(R.id.look_been_iv);
			holder.look_cancel_iv = (ImageView) convertView.findViewById(R.id.look_cancel_iv);
			 
			  
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		//车图片
		ImageLoaderUtil.loadImage(holder.car_iv, entity.getCarImgUrl());
		//车名字
		holder.car_name_tv.setText(entity.getCarBrand()+""+entity.getCarType()+" "+entity.getCarStyle());
		//车状态
		holder.car_stastus_tv.setText(entity.getCarCardDate()+"/"+entity.getCarKM()+"万公里/"+entity.getCarGearBox());
		//固定价格
		holder.fixed_price_tv.setText(entity.getCarFixedPrice()+"万");
		//贷款价格
		holder.load_price_tv.setText(entity.getCarLoanPrice()+"万");
		//预约看车的具体时间
		holder.time_tv.setText(entity.getCarLookDate());
		//预约看车的地址
		holder.address_tv.setText(entity.getCarLookShopName()+" "+entity.getCarLookShopAddress());
		 //预约看车状态
		if (entity.getCarLookType().equals("待联络")) {
			 holder.look_contacted_iv.setBackgroundResource(R.drawable.look_contacted);
		}else if (entity.getCarLookType().equals("已联络")) {
			 holder.look_contacted_iv.setBackgroundResource(R.drawable.look_already);
		}else if (entity.getCarLookType().equals("已到店")) {
			 holder.look_contacted_iv.setBackgroundResource(R.drawable.look_been);
		}else if (entity.getCarLookType().equals("已取消")) {
			 holder.look_contacted_iv.setBackgroundResource(R.drawable.look_cancel);
		}
		 
		return convertView;
	} 
	
	/**
	 * Holds the views looked up in a freshly inflated row so that recycled rows skip findViewById.
	 */
	class ViewHolder {
		private ImageView car_iv;
		private TextView car_name_tv;
		private TextView car_stastus_tv;
		private TextView fixed_price_tv;
		private TextView load_price_tv;
		private TextView time_tv;
		private TextView address_tv;
		private ImageView look_contacted_iv;
		
		private ImageView look_already_iv;
		private ImageView look_been_iv;
		private ImageView look_cancel_iv;
		
		
	}
}
