/*
 * Shows the customer's coupons as list rows: image, date, number, amount and a usage-status icon.
 * researchList replaces the rows, addDiscountListJsons appends to them for paging, and the getter
 * returns the backing list. getView inflates a new row on every call and shows at most one of
 * three status icons.
 */
package com.raldero.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.entity.CustomerDiscountListEntity;
import com.raldero.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  优惠券列表的adapter
 */
public class CouponAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Private; researchList and addDiscountListJsons change this list in place, and the getter
	 * hands it out directly.
	 */
	private ArrayList<CustomerDiscountListEntity.DiscountList> list = new ArrayList<CustomerDiscountListEntity.DiscountList>();

	public CouponAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 刷新数据
	 * @param jsons
	 */
	public void researchList(List<CustomerDiscountListEntity.DiscountList> jsons) {
		// Clears and refills the existing list, then redraws. A null argument throws in addAll
		// after the old rows are already gone.
		if (!list.isEmpty()) {
			list.clear();
		}
		list.addAll(jsons);
		notifyDataSetChanged();
	}

	/**
	 * 加载更多
	 * @param jsons
	 */
	public void addDiscountListJsons(ArrayList<CustomerDiscountListEntity.DiscountList> jsons) {
		// Appends a page to the rows already loaded; the rows shown before are kept.
		list.addAll(jsons);
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<CustomerDiscountListEntity.DiscountList>  getDiscountListJsons() {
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

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final CustomerDiscountListEntity.DiscountList entity = list.get(position);

		// A new row is inflated for every call, so status icons made visible for one coupon cannot
		// carry over into another coupon's row.
		ViewHolder holder = new ViewHolder();
		View view = LayoutInflater.from(context).inflate(R.layout.coupon_item, parent, false);
		holder.discount_image_rl = (RelativeLayout) view.findViewById(R.id.discount_image_rl);
		holder.discount_image_iv = (ImageView) view.findViewById(R.id.discount_image_iv);
		holder.no_use_iv = (ImageView) view.findViewById(R.id.no_use_iv);
		holder.has_use_iv = (ImageView) view.findViewById(R.id.has_use_iv);
		holder.expired_use_iv = (ImageView) view.findViewById(R.id.expired_use_iv);
		holder.discount_date_tv = (TextView) view.findViewById(R.id.discount_date_tv);
		holder.discount_num_tv = (TextView) view.findViewById(R.id.discount_num_tv);
		holder.money_tv = (TextView) view.findViewById(R.id.money_tv);
		holder.discount_date_tv.setText(entity.getDiscountDate());
		holder.discount_num_tv.setText(entity.getDiscountNo());
		holder.money_tv.setText(entity.getDiscountPrice());
		 
		//优惠券的图片
		ImageLoaderUtil.loadImage(holder.discount_image_iv, entity.getDiscountImgUrl());
		// Usage "1", "2" and "3" each show a different icon. Any other value changes no icon's
		// visibility, and a null value throws on equals.
		if (entity.getIsUse().equals("1")) {
			 holder.no_use_iv.setVisibility(View.VISIBLE);
		}else if (entity.getIsUse().equals("2")) {
			 holder.has_use_iv.setVisibility(View.VISIBLE);
		}else if (entity.getIsUse().equals("3")) {
			 holder.expired_use_iv.setVisibility(View.VISIBLE);
		}
		
		return view;
	} 

	/**
	 * A local group of the row's views; the holder is not stored in a tag, so each call builds a
	 * new one.
	 */
	class ViewHolder {
		private RelativeLayout discount_image_rl;
		private ImageView discount_image_iv;
		private TextView discount_price_tv;
		private TextView discount_explain_ll;
		private TextView discount_date_tv;
		private TextView discount_num_tv;
		private TextView money_tv;
		private ImageView no_use_iv;
		private ImageView has_use_iv;
		private ImageView expired_use_iv;
		private RelativeLayout couponsLayout;
	}
}
