/*
 * Shows the series under a brand in the drop-down look, taking labels and IDs from CarTypeList;
 * checkFirst marks row 0 or nothing, and each ID must parse as an integer.
 */
package com.raldero.adapter;

import android.content.Context;

import com.raldero.entity.GetSellCarBaseSelectEntity.BrandAndTypeList.CarRandList.CarTypeList;

import java.util.List;

/**
 * 二手车下拉菜单：品牌下的车系（两级列表的二级）
 */
public class SecondHandCarBrandItemListDropDownAdapter extends OptionAdapter {

	/** @param checkFirst 开始时是否选中第一行 */
	public SecondHandCarBrandItemListDropDownAdapter(Context context, List<CarTypeList> list, boolean checkFirst) {
		super(context, list, DROP_DOWN);
		// -1 matches no position, so no row starts checked.
		setCheckItem(checkFirst ? 0 : -1);
	}

	@Override
	protected String getOptionId(int position) {
		return ((CarTypeList) getItem(position)).getCarTypeID();
	}

	@Override
	protected String getOptionName(int position) {
		return ((CarTypeList) getItem(position)).getCarTypeName();
	}
}
