package com.raldero.adapter;

import android.content.Context;

import com.raldero.entity.GetSellCarAdvSelectEntity.CarAgeList;

import java.util.List;

/**
 * 条件搜索：车龄
 */
public class CarYearLongConditionSearchAdapter extends OptionAdapter {

	public CarYearLongConditionSearchAdapter(Context context, List<CarAgeList> list) {
		super(context, list, CarAgeList::getCarAgeID, CarAgeList::getCarAgeName, LONG);
	}
}
