/*
 * Shows country-of-origin options in the small grid cell, taking each row's label and ID from
 * CarCountryList; the ID must parse as an integer because the base adapter uses it as the row's
 * view id.
 */
package com.raldero.adapter;

import android.content.Context;

import com.raldero.entity.GetSellCarAdvSelectEntity.CarCountryList;

import java.util.List;

/**
 * 条件搜索：国别
 */
public class CarDifferentCountrySmallConditionSearchAdapter extends OptionAdapter {

	public CarDifferentCountrySmallConditionSearchAdapter(Context context, List<CarCountryList> list) {
		super(context, list, SMALL);
	}

	@Override
	protected String getOptionId(int position) {
		return ((CarCountryList) getItem(position)).getCarCountryID();
	}

	@Override
	protected String getOptionName(int position) {
		return ((CarCountryList) getItem(position)).getCarCountryName();
	}
}
