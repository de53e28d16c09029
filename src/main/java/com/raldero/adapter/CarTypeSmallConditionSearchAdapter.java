package com.raldero.adapter;

import android.content.Context;

import com.raldero.entity.GetSellCarAdvSelectEntity.CarLevelList;

import java.util.List;

/**
 * 条件搜索：车型
 */
public class CarTypeSmallConditionSearchAdapter extends OptionAdapter {

	public CarTypeSmallConditionSearchAdapter(Context context, List<CarLevelList> list) {
		super(context, list, CarLevelList::getCarLevelID, CarLevelList::getCarLevelName, SMALL);
	}
}
