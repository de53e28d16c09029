/*
 * Shows rental cars as list rows: a picture, brand and type, a line of properties, and the daily
 * rent. researchList replaces the rows. getView inflates a new row on every call, and cars whose
 * state is "1" are shown in gray text with a status icon.
 */
package com.raldero.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.entity.RentCarListEntity;
import com.raldero.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *   车型筛选适配器
 */
public class CarTypeChooseAdapter extends BaseAdapter {

	/**
	 * Private; the getter returns it directly, and researchList changes it in place.
	 */
	private ArrayList<RentCarListEntity.RentCarList> list = new ArrayList<RentCarListEntity.RentCarList>();
	private Context context; 
	 
	
	public CarTypeChooseAdapter(Context context) {
		super();
		this.context = context;
	}
	
	// 封装更新的数据源
	public List<RentCarListEntity.RentCarList> getRentCarListJsons() {
		// Returns the live list, so changing it without notifyDataSetChanged leaves the rows out
		// of step with the view.
		return list;
	}
	
	/**
	 * 刷新数据
	 * @param jsons
	 */
	public void researchList(List<RentCarListEntity.RentCarList> jsons) {
		// Clears and refills the same list object, then redraws. A null argument throws after the
		// old rows are cleared.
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
 
	final int TYPE_1 = 0;
    final int TYPE_2 = 1;
	
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RentCarListEntity.RentCarList entity = list.get(position);
		 
		
		ViewHolder holder = null; 
		 
		View iView; 
			// convertView is ignored, so each row starts with the layout's colors and icon
			// visibility. That is why the gray styling below does not have to be undone for cars
			// whose state is not "1".
			holder = new ViewHolder(); 
			iView = LayoutInflater.from(context).inflate(R.layout.car_short_rent_item, parent,false);
			holder.car_iv = (ImageView) iView.findViewById(R.id.car_iv);//车图片
			holder.car_name_tv = (TextView) iView.findViewById(R.id.car_name_tv);//车品牌
			holder.car_type_tv = (TextView) iView.findViewById(R.id.car_type_tv);//车型号
			holder.$_tv = (TextView) iView.findViewById(R.id.$_tv);//价格符号
			holder.price_tv = (TextView) iView.findViewById(R.id.price_tv);//车价格
			holder.change_iv = (ImageView) iView.findViewById(R.id.change_iv);//车status标识
			iView.setTag(holder); 
			ImageLoaderUtil.loadImage(holder.car_iv, entity.getCarImgUrl());//车的图片
			holder.car_name_tv.setText(entity.getCarBrand()+entity.getCarType());//车品牌
			// For body B, L value L, gearbox G, 5 seats and licence C this shows "B | LG | 5座 |
			// C", with no separator between the L value and the gearbox.
			holder.car_type_tv.setText(entity.getCarBody()+" | "+entity.getCarL()+entity.getCarGearBox()+" | "+entity.getCarSeat()+"座 | "+entity.getCarLicense());//车的属性
			//用车日租金
			holder.price_tv.setText(entity.getCarRent()+"");
		 
		 
		// equals is called on the state, so a null state throws. Any value other than "1" keeps
		// the layout's default colors.
		if (entity.getCarState().equals("1")) {
			int grayColor = context.getResources().getColor(R.color.text_color_light_gray);
			holder.car_name_tv.setTextColor(grayColor);//车品牌
			holder.car_type_tv.setTextColor(grayColor);//车型号
			holder.$_tv.setTextColor(grayColor);//价格符号
			holder.price_tv.setTextColor(grayColor);//车价格
			holder.change_iv.setVisibility(View.VISIBLE);//车status标识
		}
		
		
		return iView;
	}
 
	
	 
	/**
	 * Groups the row's views while that row is being filled; vip_price_tv is never looked up.
	 */
	class ViewHolder {
		private ImageView car_iv;		//车图标
		private TextView car_name_tv;   //车品牌title 
		private TextView car_type_tv;	//车型号 
		private TextView $_tv;	//价格符号 
		private TextView vip_price_tv;	//车价格
		private TextView price_tv;	//车价格
		private ImageView change_iv;//车status
	}
  
 

}
