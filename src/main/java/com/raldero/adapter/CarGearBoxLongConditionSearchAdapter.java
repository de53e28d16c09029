package com.raldero.adapter;

import android.content.Context;

import com.raldero.entity.GetSellCarAdvSelectEntity.CarGearBoxList;

import java.util.List;

/**
 * 条件搜索：变速箱
 */
public class CarGearBoxLongConditionSearchAdapter extends OptionAdapter {

	public CarGearBoxLongConditionSearchAdapter(Context context, List<CarGearBoxList> list) {
		super(context, list, CarGearBoxList::getGearBoxID, CarGearBoxList::getGearBoxName, LONG);
	}
}
