/*
 * Shows mileage options in the long grid cell, taking each row's label and ID from CarKMList; the
 * ID must parse as an integer because it becomes the row's view id.
 */
package com.raldero.adapter;

import android.content.Context;

import com.raldero.entity.GetSellCarAdvSelectEntity.CarKMList;

import java.util.List;

/**
 * 条件搜索：行驶里程
 */
public class CarMileLongConditionSearchAdapter extends OptionAdapter {

	public CarMileLongConditionSearchAdapter(Context context, List<CarKMList> list) {
		super(context, list, LONG);
	}

	@Override
	protected String getOptionId(int position) {
		return ((CarKMList) getItem(position)).getCarKMID();
	}

	@Override
	protected String getOptionName(int position) {
		return ((CarKMList) getItem(position)).getCarKMName();
	}
}
