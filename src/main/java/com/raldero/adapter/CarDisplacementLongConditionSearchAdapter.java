package com.raldero.adapter;

import android.content.Context;

import com.raldero.entity.GetSellCarAdvSelectEntity.CarLList;

import java.util.List;

/**
 * 条件搜索：排量
 */
public class CarDisplacementLongConditionSearchAdapter extends OptionAdapter {

	public CarDisplacementLongConditionSearchAdapter(Context context, List<CarLList> list) {
		super(context, list, CarLList::getCarLID, CarLList::getCarLName, LONG);
	}
}
