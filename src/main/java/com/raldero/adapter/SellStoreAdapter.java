/*
 * Lists shops by name and address in an ArrayAdapter. researchList replaces all rows with another
 * city's shops, and getView fills recycled rows through a ViewHolder kept in the view tag.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.entity.ShopListEntity.CityList.ShopList;

import java.util.List;

/**
 * 在售门店的adapter：门店名称和地址
 */
public class SellStoreAdapter extends ArrayAdapter<ShopList> {

	public SellStoreAdapter(Context context) {
		// getView inflates this same layout itself, so ArrayAdapter's default text binding is
		// never used.
		super(context, R.layout.sell_store_item);
	}

	/**
	 * 换成所选城市的门店
	 */
	public void researchList(List<ShopList> shops) {
		// By default clear and addAll each notify the list, so it redraws without a separate call.
		clear();
		addAll(shops);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopList shop = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.sell_store_item, parent, false);
			holder.shop_name_tv = (TextView) convertView.findViewById(R.id.shop_name_tv);
			holder.shop_address_tv = (TextView) convertView.findViewById(R.id.shop_address_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.shop_name_tv.setText(shop.getShopName());
		holder.shop_address_tv.setText(shop.getShopAddress());
		return convertView;
	}

	class ViewHolder {
		private TextView shop_name_tv, shop_address_tv;
	}
}
