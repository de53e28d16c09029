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
		super(context, list, CarLList::getCarLID, CarLList::getCarLName,
				new int[] { R.layout.displacement_item, R.color.drop_down_unselected, R.color.drop_down_selected });
	}
}
