/*
 * Shows sort orders in the drop-down look, taking labels and IDs from StoreCarDefaultList;
 * checkFirst marks row 0 or nothing, and each ID must parse as an integer.
 */
package com.raldero.adapter;

import android.content.Context;

import com.raldero.entity.GetSellCarBaseSelectEntity.StoreCarDefaultList;

import java.util.List;

/**
 * 二手车下拉菜单：排序
 */
public class SecondHandCarDefaultListDropDownAdapter extends OptionAdapter {

	/** @param checkFirst 开始时是否选中第一行 */
	public SecondHandCarDefaultListDropDownAdapter(Context context, List<StoreCarDefaultList> list, boolean checkFirst) {
		super(context, list, DROP_DOWN);
		// -1 matches no position, so no row starts checked.
		setCheckItem(checkFirst ? 0 : -1);
	}

	@Override
	protected String getOptionId(int position) {
		return ((StoreCarDefaultList) getItem(position)).getStoreCarDefaultID();
	}

	@Override
	protected String getOptionName(int position) {
		return ((StoreCarDefaultList) getItem(position)).getStoreCarDefaultName();
	}
}
