/*
 * Shows displacement options in the long grid cell, taking each row's label and ID from CarLList;
 * the ID must parse as an integer because it becomes the row's view id.
 */
package com.raldero.adapter;

import android.content.Context;

import com.raldero.entity.GetSellCarAdvSelectEntity.CarLList;

import java.util.List;

/**
 * 条件搜索：排量
 */
public class CarDisplacementLongConditionSearchAdapter extends OptionAdapter {

	public CarDisplacementLongConditionSearchAdapter(Context context, List<CarLList> list) {
		super(context, list, LONG);
	}

	@Override
	protected String getOptionId(int position) {
		return ((CarLList) getItem(position)).getCarLID();
	}

	@Override
	protected String getOptionName(int position) {
		return ((CarLList) getItem(position)).getCarLName();
	}
}
