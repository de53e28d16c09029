/*
 * Shows second-hand cars as rows built from CustomerCollectList entries and the my_collection_item
 * layout. The list comes from the constructor, and researchList later refills that same list in
 * place and calls notifyDataSetChanged. getView reuses a recycled row through the ViewHolder in
 * its tag and inflates only when none is passed. It writes every field on each call.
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

public class SecondHandCarExhibitionAdapter extends BaseAdapter{
    private ArrayList<CustomerCollectList> list = new ArrayList<CustomerCollectList>();
    private Context context;
	public SecondHandCarExhibitionAdapter(Context context,ArrayList<CustomerCollectList> list) {
		this.context = context;
		// Replaces the empty list created at the field. From here on the adapter and the caller
		// share one list, so researchList clears the caller's list too.
		this.list = list;
	}

    public List<CustomerCollectList> getCustomerCollectListJsons() {  
		return list;
    }
    
    public void researchList(List<CustomerCollectList> jsons) {  
		// jsons must not be this same list, because it would be emptied before being copied.
		if(!list.isEmpty()) list.clear(); 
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
		holder.car_brand_tv.setText(entity.getCarBrand() + "  " + entity.getCarType() + "  " + entity.getCarStyle());
		// Unlike the collection screen, the card date, KM and gearbox are joined raw with "/" and
		// no units, so "2015-06", "3.5" and G give "2015-06/3.5/G".
		holder.car_status_tv.setText(entity.getCarCardDate() + "/" + entity.getCarKM() + "/" + entity.getCarGearBox());
		holder.fixed_price_tv.setText(entity.getCarFixedPrice() + "万");
		holder.load_price_tv.setText(entity.getCarLoanPrice() + "万");
		
		return convertView;
	}
	  
	class ViewHolder{
		private ImageView car_iv;
		private TextView car_brand_tv,car_status_tv,fixed_price_tv,load_price_tv;
	}

}
