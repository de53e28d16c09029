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
		super(context, list, CarLevelList::getCarLevelID, CarLevelList::getCarLevelName, SMALL);
	}

	/**
	 * 只有名称的选项（ID为序号）
	 * @param checkItem 开始时选中的行
	 */
	public CarTypeSmallConditionSearchAdapter(Context context, String[] names, int checkItem) {
		super(context, Arrays.asList(names), SMALL);
		setCheckItem(checkItem);
	}
}
