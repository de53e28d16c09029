/*
 * Feeds the car-level list into OptionAdapter for the rent filter, giving it each row's id and
 * name along with an item layout and two colours.
 */
package com.raldero.adapter;

import android.content.Context;

import com.raldero.R;
import com.raldero.entity.GetRentBaseSelectEntity.CarLevelList;

import java.util.List;

/**
 * 租车车型筛选：级别
 */
public class TypeAdapter extends OptionAdapter {

	public TypeAdapter(Context context, List<CarLevelList> list) {
		// The item layout, unselected colour and selected colour are passed in this order.
		super(context, list, new int[] { R.layout.type_item, R.color.drop_down_unselected, R.color.drop_down_selected });
	}

	@Override
	protected String getOptionId(int position) {
		// The cast relies on every item being a CarLevelList, which the constructor's list type
		// ensures.
		return ((CarLevelList) getItem(position)).getCarLevelID();
	}

	@Override
	protected String getOptionName(int position) {
		return ((CarLevelList) getItem(position)).getCarLevelName();
	}
}
