/*
 * Shows displacement options for the rental filter with its own row layout and colour backgrounds,
 * taking each label and ID from CarLList; each ID must parse as an integer.
 */
package com.raldero.adapter;

import android.content.Context;

import com.raldero.R;
import com.raldero.entity.GetRentBaseSelectEntity.CarLList;

import java.util.List;

/**
 * 租车车型筛选：排量
 */
public class DisplacementAdapter extends OptionAdapter {

	public DisplacementAdapter(Context context, List<CarLList> list) {
		// The three entries are row layout, unchecked background and checked background, the order
		// the base adapter indexes.
		super(context, list, new int[] { R.layout.displacement_item, R.color.drop_down_unselected, R.color.drop_down_selected });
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
