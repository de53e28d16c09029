/*
 * Shows cities in the drop-down look, taking labels and IDs from CityInfoList; checkFirst marks
 * row 0 or nothing, and each ID must parse as an integer.
 */
package com.raldero.adapter;

import android.content.Context;

import com.raldero.entity.GetSellCarBaseSelectEntity.CityInfoList;

import java.util.List;

/**
 * 二手车下拉菜单：城市
 */
public class SecondHandCarCityListDropDownAdapter extends OptionAdapter {

	/** @param checkFirst 开始时是否选中第一行 */
	public SecondHandCarCityListDropDownAdapter(Context context, List<CityInfoList> list, boolean checkFirst) {
		super(context, list, DROP_DOWN);
		// -1 matches no position, so no row starts checked.
		setCheckItem(checkFirst ? 0 : -1);
	}

	@Override
	protected String getOptionId(int position) {
		return ((CityInfoList) getItem(position)).getCityID();
	}

	@Override
	protected String getOptionName(int position) {
		return ((CityInfoList) getItem(position)).getCityName();
	}
}
