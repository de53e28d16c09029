/*
 * Feeds a list of discount entries into list rows showing date, number, price, a URL-loaded image
 * and one of three status icons, with a radio button marking one chosen row. researchList and
 * addDiscountListJsons fill the list, and setCheckItem stores the chosen position; each then calls
 * notifyDataSetChanged. getView builds each row and hands it to fillValue, which reads the chosen
 * position to check the button and tag the image layout.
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
import com.raldero.entity.CustomerDiscountListEntity.DiscountList;
import com.raldero.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponAdapter extends BaseAdapter {

	private ArrayList<DiscountList> list = new ArrayList<DiscountList>();
	/**
	 * Compared with each row's position in fillValue; -1 takes the branch where no row is checked.
	 * It starts at 100, not -1.
	 */
	private int checkItemPosition = 100;
	private Context context;

	public SelectCouponAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces all entries with jsons, kept in the given order, then redraws. Null input fails in
	 * addAll, after any old entries were already cleared.
	 */
	public void researchList(List<DiscountList> jsons) {
		if (!list.isEmpty()) {
			list.clear();
		}
		this.list.addAll(jsons);
		notifyDataSetChanged();
	}

	/**
	 * Appends rather than replaces, so passing the same items twice shows them twice.
	 */
	public void addDiscountListJsons(ArrayList<DiscountList> jsons) {
		this.list.addAll(jsons);
		notifyDataSetChanged();
	}

	public void setCheckItem(int checkItemPostion) {
		this.checkItemPosition = checkItemPostion;
		notifyDataSetChanged();
	}

	/**
	 * Returns the adapter's own list rather than a copy; a caller that changes it must call
	 * notifyDataSetChanged itself.
	 */
	public List<DiscountList> getDiscountListJsons() {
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

		final DiscountList entity = list.get(position);

		ViewHolder holder = new ViewHolder();

		// convertView is ignored and a fresh row is inflated on each call. The status icons
		// therefore start from the layout's own visibility, and only the matching one is switched
		// on below.
		convertView = LayoutInflater.from(context).inflate(R.layout.select_coupon_item, parent, false);

		holder.discount_image_ll = (LinearLayout) convertView.findViewById(R.id.discount_image_ll);

		holder.discount_image_rl = (RelativeLayout) convertView.findViewById(R.id.discount_image_rl);

		holder.discount_image_iv = (ImageView) convertView.findViewById(R.id.discount_image_iv);

		holder.no_use_iv = (ImageView) convertView.findViewById(R.id.no_use_iv);

		holder.has_use_iv = (ImageView) convertView.findViewById(R.id.has_use_iv);

		holder.expired_use_iv = (ImageView) convertView.findViewById(R.id.expired_use_iv);

		holder.discount_date_tv = (TextView) convertView.findViewById(R.id.discount_date_tv);

		holder.discount_num_tv = (TextView) convertView.findViewById(R.id.discount_num_tv);

		holder.money_tv = (TextView) convertView.findViewById(R.id.money_tv);

		holder.coupon_rb = (RadioButton) convertView.findViewById(R.id.coupon_rb);

		holder.discount_date_tv.setText(entity.getDiscountDate());

		holder.discount_num_tv.setText(entity.getDiscountNo());

		holder.money_tv.setText(entity.getDiscountPrice());

		ImageLoaderUtil.loadImage(holder.discount_image_iv, entity.getDiscountImgUrl());

		// Status "1", "2" or "3" shows one icon each; any other value shows none. getIsUse must
		// not return null, since equals is called on it.
		if (entity.getIsUse().equals("1")) {

			holder.no_use_iv.setVisibility(View.VISIBLE);

		} else if (entity.getIsUse().equals("2")) {

			holder.has_use_iv.setVisibility(View.VISIBLE);

		} else if (entity.getIsUse().equals("3")) {

			holder.expired_use_iv.setVisibility(View.VISIBLE);

		}

		fillValue(position, holder);

		return convertView;

	}

	private void fillValue(int position, ViewHolder holder) {

		// Example: with checkItemPosition 2, row 2 gets tag "0" and a checked button, and row 3
		// gets its discount ID and an unchecked button. With -1, every row gets its ID.
		if (checkItemPosition != -1) {
			if (checkItemPosition == position) {
				holder.discount_image_ll.setTag("0");
				holder.coupon_rb.setChecked(true);
			} else {
				holder.discount_image_ll.setTag(list.get(position).getDiscountID());
				holder.coupon_rb.setChecked(false);
			}
		} else {
			holder.discount_image_ll.setTag(list.get(position).getDiscountID());
			holder.coupon_rb.setChecked(false);
		}
	}

	class ViewHolder {

		private LinearLayout discount_image_ll;

		private RelativeLayout discount_image_rl;

		private ImageView discount_image_iv;

		private ImageView no_use_iv;

		private ImageView has_use_iv;

		private ImageView expired_use_iv;

		private TextView discount_date_tv;

		private TextView discount_num_tv;

		private TextView money_tv;

		private RadioButton coupon_rb;

		private TextView discount_explain_ll;

		private RelativeLayout couponsLayout;

		private TextView discount_price_tv;

	}

}
