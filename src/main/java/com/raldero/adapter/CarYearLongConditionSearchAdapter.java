/*
 * Shows car-age options in the long grid cell, either from CarAgeList items or from a plain string
 * array whose row IDs are their positions.
 */
package com.raldero.adapter;

import android.content.Context;

import com.raldero.entity.GetSellCarAdvSelectEntity.CarAgeList;

import java.util.Arrays;
import java.util.List;

/**
 * 条件搜索：车龄
 */
public class CarYearLongConditionSearchAdapter extends OptionAdapter {

	public CarYearLongConditionSearchAdapter(Context context, List<CarAgeList> list) {
		super(context, list, LONG);
	}

	/**
	 * 只有名称的选项（ID为序号）
	 * @param checkItem 开始时选中的行
	 */
	public CarYearLongConditionSearchAdapter(Context context, String[] names, int checkItem) {
		// Arrays.asList wraps the array without copying, so later writes to the array show up in
		// the rows.
		super(context, Arrays.asList(names), LONG);
		setCheckItem(checkItem);
	}

	@Override
	protected String getOptionId(int position) {
		Object item = getItem(position);
		// Plain strings fall back to the base ID, the row position, so one adapter serves both
		// kinds of list; names fall back the same way.
		return item instanceof CarAgeList ? ((CarAgeList) item).getCarAgeID() : super.getOptionId(position);
	}

	@Override
	protected String getOptionName(int position) {
		Object item = getItem(position);
		return item instanceof CarAgeList ? ((CarAgeList) item).getCarAgeName() : super.getOptionName(position);
	}
}
