/*
 * Feeds an AdapterView with saved-car rows from an internal list of CustomerCollectList entries.
 * Callers fill the list either by appending with addCustomerCollectListJsons or by replacing it
 * with researchList, and both then call notifyDataSetChanged so the view asks getCount and getView
 * again. getView inflates my_collection_item only when no recycled row is passed. It keeps the
 * row's child views in a ViewHolder stored as the row's tag and rebinds every field on each call.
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
import com.raldero.entity.CustomerCollectListEntity.CustomerCollectList;
import com.raldero.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionAdapter extends BaseAdapter{
    /**
     * The adapter owns this list, but getCustomerCollectListJsons hands out the same instance, so
     * edits made through it change what is shown and need notifyDataSetChanged to redraw.
     */
    private ArrayList<CustomerCollectList> list = new ArrayList<CustomerCollectList>();
    private Context context;
	public MyCollectionAdapter(Context context) {
		this.context = context;
	}

	/**
	 *  添加内容
	 */
	public void addCustomerCollectListJsons(ArrayList<CustomerCollectList> jsons){
		list.addAll(jsons);
		notifyDataSetChanged();
	}
	
    /**
     * Replaces the content with the elements of jsons. Passing the list returned by
     * getCustomerCollectListJsons empties it, because that list is cleared before the copy. A null
     * jsons makes addAll throw.
     */
    public void researchList(List<CustomerCollectList> jsons) {  
		if(!list.isEmpty()) list.clear(); 
		list.addAll(jsons);
		notifyDataSetChanged();
    }
    
	/**
	 * 获取列表
	 */
	public List<CustomerCollectList> getCustomerCollectListJsons(){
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
		// Ids are positions, so they change when rows are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CustomerCollectList entity = list.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.my_collection_item, parent, false);
			
			holder.car_iv = (ImageView) convertView.findViewById(R.id.car_iv);
			holder.car_brand_tv = (TextView) convertView.findViewById(R.id.car_brand_tv); 
			holder.car_status_tv = (TextView) convertView.findViewById(R.id.car_status_tv);
			holder.fixed_price_tv = (TextView) convertView.findViewById(R.id.fixed_price_tv);
			holder.load_price_tv = (TextView) convertView.findViewById(R.id.load_price_tv);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		ImageLoaderUtil.loadImage(holder.car_iv, entity.getCarImgUrl());
		holder.car_brand_tv.setText(entity.getCarBrand() + " " + entity.getCarStyle());
		// Keeps only the text before the first "-" of the card date, so "2015-06" with KM "3.5"
		// and gearbox G gives "2015年/3.5万公里/G". A date without "-" is shown whole.
		holder.car_status_tv.setText(entity.getCarCardDate().split("-")[0] + "年/" + entity.getCarKM() + "万公里/" + entity.getCarGearBox());
		holder.fixed_price_tv.setText(entity.getCarFixedPrice() + "万");
		holder.load_price_tv.setText(entity.getCarLoanPrice() + "万");
		
		return convertView;
	}
  
	class ViewHolder{
		private ImageView car_iv;
		private TextView car_brand_tv,car_status_tv,fixed_price_tv,load_price_tv;
	}

}
