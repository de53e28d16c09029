/*
 * Lists car brands grouped by initial letter, with each adapter row holding one letter group.
 * getView inflates a new group view on every call and adds one child row per brand in that group.
 * The shared fields entity and groupStart carry the current group into fillValue. A brand's radio
 * button is checked when checkItemPosition equals its index counted across all groups.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.entity.GetRentBaseSelectEntity;

import java.util.ArrayList;

/**
*    车品牌车型筛选页面的车品牌适配器
*/
public class BrandAdapter extends BaseAdapter {

	private ArrayList<GetRentBaseSelectEntity.BrandAndTypeList> list = new ArrayList<GetRentBaseSelectEntity.BrandAndTypeList>();
	/**
	 * Compared with a brand's index across all letter groups (the brands of the groups above it
	 * plus its index inside its own group), not with the adapter position. -1 unchecks every brand.
	 */
	private int checkItemPosition = 100;
	private Context context;
	/**
	 * Set by getView before fillValue runs and read inside fillValue, so fillValue depends on
	 * getView having set it for the current row.
	 */
	GetRentBaseSelectEntity.BrandAndTypeList entity;
	/** How many brands the letter groups above the row being built hold. */
	private int groupStart;

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to it show on the next redraw.
	 */
	public BrandAdapter(Context context,ArrayList<GetRentBaseSelectEntity.BrandAndTypeList> list) {
		super();
		this.context = context;
		this.list = list;
	}
	
	/**
	 * Stores a cross-group brand index, or -1 to uncheck everything, and redraws every group.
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
		entity = list.get(position);
		// Sums the sizes of the earlier groups. For example, with group sizes 3 and 2, the row at
		// position 2 gets groupStart 5, and its second brand (i = 1) has overall index 6.
		groupStart = 0;
		for (int g = 0; g < position; g++) {
			groupStart += list.get(g).getCarRandList().size();
		}
		// convertView is ignored, so every call inflates a new group view and new brand rows;
		// nothing carries over between calls.
		ViewHolder holder = new ViewHolder();
		View view = null;
		 
			view = LayoutInflater.from(context).inflate(R.layout.brand_item, parent,false);
			holder.brand_letter = (TextView) view.findViewById(R.id.brand_letter);
			holder.brand_ll = (LinearLayout) view.findViewById(R.id.brand_ll);

			holder.brand_letter.setText(entity.getLetter());
			for (int i = 0; i < entity.getCarRandList().size(); i++) {
				// Inflated without a parent, so the row's layout params are set by fillValue
				// instead.
				View iView = LayoutInflater.from(context).inflate(R.layout.brand_item_item, null); 
				fillValue(iView,i,holder);
				holder.brand_ll.addView(iView);
				
			}
 

		return view;  
	}

	private void fillValue(final View iView, final int position,ViewHolder holder) {  
		  
		// Gives each brand row full width and a fixed height of 150 pixels.
		iView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
		TextView car_name_tv = (TextView) iView.findViewById(R.id.car_name_tv);//名字
		car_name_tv.setText(entity.getCarRandList().get(position).getCarRandName());
		// Sets the group container's id from the brand id, so after the loop it holds the last
		// brand's id. An id that is not numeric makes parseInt throw NumberFormatException.
		holder.brand_ll.setId(Integer.parseInt(entity.getCarRandList().get(position).getCarRandID()));
		
		// With the initial value 100, only a brand whose overall index is exactly 100 starts
		// checked.
		if (checkItemPosition != -1) {
			if (checkItemPosition == groupStart + position) {
				 ((RadioButton) iView.findViewById(R.id.brand_rb)).setChecked(true);
			}else
			{
				((RadioButton) iView.findViewById(R.id.brand_rb)).setChecked(false);
			}
		}else
		{
			 ((RadioButton) iView.findViewById(R.id.brand_rb)).setChecked(false);
		}
	}

	/**
	 * Only the letter header and the brand container are filled in by this adapter.
	 */
	class ViewHolder {
		private TextView price_title_tv;    //在租价格标题
		private TextView price_value_tv;	//在租价格
		private TextView interest_title_tv;	//买家欲购标题
		private TextView interest_value_tv;	//买家欲购
		private TextView brand_letter;//品牌字母
		private LinearLayout brand_ll;
	}
}
