/*
 * Lists single car brands in a flat list, each with a logo, a name and a letter header that
 * appears when the letter changes. Each position's view is built once and kept in lmap, so each
 * position keeps its own row and its radio button state across redraws. setCheckItem marks one
 * position to flip, and the next fillValue for that position flips its checked state and resets
 * the mark to -1.
 */
package com.raldero.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.entity.GetRentBaseSelectEntity;
import com.raldero.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *   车型详情品牌适配器
 *
 */
public class BrandsAdapter extends BaseAdapter {
 

	private ArrayList<GetRentBaseSelectEntity.BrandAndTypeList.CarRandList> list = new ArrayList<GetRentBaseSelectEntity.BrandAndTypeList.CarRandList>();
	/**
	 * -1 means no flip is pending. Any other value is a position whose check state flips the next
	 * time that position is filled.
	 */
	private int checkItemPosition = -1;
	private Context context;
	/**
	 * Maps each position to the view built for it; convertView is ignored. Entries are never
	 * removed, so the map grows to one view per position shown.
	 */
	HashMap<Integer, View> lmap = new HashMap<Integer, View>();

	public BrandsAdapter(Context context,ArrayList<GetRentBaseSelectEntity.BrandAndTypeList.CarRandList> list) {
		super();
		this.context = context;
		this.list = list;
	}


	/**
	 * Marks a position to flip and redraws. Calling it twice for the same position checks and then
	 * unchecks that row.
	 */
	public void setCheckItem(int position) {
		checkItemPosition = position;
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
		
	 GetRentBaseSelectEntity.BrandAndTypeList.CarRandList entity = list.get(position);
		 
		ViewHolder holder = null;

		View iView;
		// A position seen for the first time gets a new row and its holder; after that, the same
		// view object is returned for that position.
		if (lmap.get(position) == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so layout params from the XML root are not applied.
			iView = LayoutInflater.from(context).inflate(R.layout.brands_item, null); 
			holder.brand_ll = (LinearLayout) iView.findViewById(R.id.brand_llll);
			holder.brand_letter = (TextView) iView.findViewById(R.id.brand_letter);//品牌字母
			holder.divider_tv = (TextView) iView.findViewById(R.id.divider_tv);
			holder.brands_rl = (RelativeLayout) iView.findViewById(R.id.brands_rl);
			holder.car_logo_iv = (ImageView) iView.findViewById(R.id.car_logo_iv);//品牌图片
			holder.car_name_tv = (TextView) iView.findViewById(R.id.car_name_tv);//品牌名字
			holder.brand_rbs = (ImageView) iView.findViewById(R.id.brand_rbs);//品牌的选中图标
			holder.brand_rb = (RadioButton) iView.findViewById(R.id.brand_rb);//品牌的RadioButton
			lmap.put(position, iView);
			iView.setTag(holder);
		}else{
			iView = lmap.get(position); 
			holder = (ViewHolder) iView.getTag();
		}
		 
		fillValue(position, holder);
		 
		return iView;
	}

	@SuppressLint("NewApi")
	private void fillValue(final int position,ViewHolder holder) { 
		// The container id is the brand id parsed as an int; an id that is not numeric throws
		// NumberFormatException.
		holder.brand_ll.setId(Integer.parseInt(list.get(position).getCarRandID()));
		ImageLoaderUtil.loadImage(holder.car_logo_iv, list.get(position).getCarRandLogo());
		// Position 0 always shows the header. Later rows show it only when their letter differs
		// from the previous one; for letters A, A, B the headers appear at positions 0 and 2. When
		// the letter repeats, the header's visibility is left as the layout or an earlier fill set
		// it.
		if (position == 0) {
			 
			holder.brand_letter.setVisibility(View.VISIBLE);
			holder.divider_tv.setVisibility(View.VISIBLE);
			holder.brand_letter.setText(list.get(position).getLettle());
			holder.car_name_tv.setText(list.get(position).getCarRandName());//名字
		}else
		{
			if (list.get(position).getLettle().equals(list.get(position-1).getLettle())) {
				holder.car_name_tv.setText(list.get(position).getCarRandName());//名字 
			}else{ 
				holder.brand_letter.setVisibility(View.VISIBLE);
				holder.divider_tv.setVisibility(View.VISIBLE);
				holder.brand_letter.setText(list.get(position).getLettle());
				holder.car_name_tv.setText(list.get(position).getCarRandName());//名字
			}
		} 

		// Only the marked position changes, because rows keep their state in their own cached
		// views and other rows keep their checks. Resetting to -1 stops the next redraw from
		// flipping the row back.
		if (checkItemPosition != -1) { 
			if (checkItemPosition == position) {
				if (holder.brand_rb.isChecked()) {// 如果是被选中状态，则去除选定状态
					holder.brand_ll.setId(Integer.parseInt(list.get(position).getCarRandID()));
					holder.brand_rb.setChecked(false);
					holder.brand_rbs.setImageDrawable(context.getResources().getDrawable(R.drawable.base_cb_normal));
					checkItemPosition = -1; 
				} else {
					holder.brand_ll.setId(Integer.parseInt(list.get(position).getCarRandID()));
					 holder.brand_rb.setChecked(true);
					 holder.brand_rbs.setImageDrawable(context.getResources().getDrawable(R.drawable.base_cb_select));
					checkItemPosition = -1;
				} 
			}
		}

	}  

	/**
	 * Holds the child views of one cached row; one holder exists per position.
	 */
	class ViewHolder {
		TextView type_tv; 
		RadioButton brand_rb;
		ImageView brand_rbs;
		LinearLayout brand_ll;
		TextView brand_letter;//品牌字母
		TextView divider_tv;
		RelativeLayout brands_rl;
		ImageView car_logo_iv;//品牌的照片
		TextView car_name_tv;//品牌名字
		
	}

}
