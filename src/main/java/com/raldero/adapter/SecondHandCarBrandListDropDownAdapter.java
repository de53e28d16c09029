/*
 * Shows brands in the drop-down look, taking labels and IDs from CarRandList; checkFirst marks row
 * 0 or nothing, and each ID must parse as an integer.
 */
package com.raldero.adapter;

import android.content.Context;

import com.raldero.entity.GetSellCarBaseSelectEntity.BrandAndTypeList.CarRandList;

import java.util.List;

/**
 * 二手车下拉菜单：品牌（两级列表的一级）
 */
public class SecondHandCarBrandListDropDownAdapter extends OptionAdapter {

	/** @param checkFirst 开始时是否选中第一行 */
	public SecondHandCarBrandListDropDownAdapter(Context context, List<CarRandList> list, boolean checkFirst) {
		super(context, list, DROP_DOWN);
		// -1 matches no position, so no row starts checked.
		setCheckItem(checkFirst ? 0 : -1);
	}

	@Override
	protected String getOptionId(int position) {
		return ((CarRandList) getItem(position)).getCarRandID();
	}

	@Override
	protected String getOptionName(int position) {
		return ((CarRandList) getItem(position)).getCarRandName();
	}
}
