/*
 * Shows price options for the rental filter with its own row layout and colour backgrounds, taking
 * each label and ID from CarPriceList; each ID must parse as an integer.
 */
package com.raldero.adapter;

import android.content.Context;

import com.raldero.R;
import com.raldero.entity.GetRentBaseSelectEntity.CarPriceList;

import java.util.List;

/**
 * 租车车型筛选：价格
 */
public class PriceAdapter extends OptionAdapter {

	public PriceAdapter(Context context, List<CarPriceList> list) {
		super(context, list, new int[] { R.layout.price_item, R.color.drop_down_unselected, R.color.drop_down_selected });
	}

	@Override
	protected String getOptionId(int position) {
		return ((CarPriceList) getItem(position)).getStoreCarPriceID();
	}

	@Override
	protected String getOptionName(int position) {
		return ((CarPriceList) getItem(position)).getStoreCarPrice();
	}
}
