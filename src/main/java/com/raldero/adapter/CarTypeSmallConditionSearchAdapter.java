/*
 * Shows body-type options in the small grid cell, either from CarLevelList items or from a plain
 * string array whose row IDs are their positions.
 */
package com.raldero.adapter;

import android.content.Context;

import com.raldero.entity.GetSellCarAdvSelectEntity.CarLevelList;

import java.util.Arrays;
import java.util.List;

/**
 * 条件搜索：车型
 */
public class CarTypeSmallConditionSearchAdapter extends OptionAdapter {

	public CarTypeSmallConditionSearchAdapter(Context context, List<CarLevelList> list) {
		super(context, list, SMALL);
	}

	/**
	 * 只有名称的选项（ID为序号）
	 * @param checkItem 开始时选中的行
	 */
	public CarTypeSmallConditionSearchAdapter(Context context, String[] names, int checkItem) {
		// Arrays.asList wraps the array without copying, so later writes to the array show up in
		// the rows.
		super(context, Arrays.asList(names), SMALL);
		setCheckItem(checkItem);
	}

	@Override
	protected String getOptionId(int position) {
		Object item = getItem(position);
		// Falls back to the base ID, the row position, for plain strings, so one adapter serves
		// both kinds of list; names fall back the same way.
		return item instanceof CarLevelList ? ((CarLevelList) item).getCarLevelID() : super.getOptionId(position);
	}

	@Override
	protected String getOptionName(int position) {
		Object item = getItem(position);
		return item instanceof CarLevelList ? ((CarLevelList) item).getCarLevelName() : super.getOptionName(position);
	}
}
