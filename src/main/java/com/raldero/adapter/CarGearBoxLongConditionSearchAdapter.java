/*
 * Shows gearbox options in the long grid cell, taking each row's label and ID from CarGearBoxList;
 * the ID must parse as an integer because it becomes the row's view id.
 */
package com.raldero.adapter;

import android.content.Context;

import com.raldero.entity.GetSellCarAdvSelectEntity.CarGearBoxList;

import java.util.List;

/**
 * 条件搜索：变速箱
 */
public class CarGearBoxLongConditionSearchAdapter extends OptionAdapter {

	public CarGearBoxLongConditionSearchAdapter(Context context, List<CarGearBoxList> list) {
		super(context, list, LONG);
	}

	@Override
	protected String getOptionId(int position) {
		return ((CarGearBoxList) getItem(position)).getGearBoxID();
	}

	@Override
	protected String getOptionName(int position) {
		return ((CarGearBoxList) getItem(position)).getGearBoxName();
	}
}
