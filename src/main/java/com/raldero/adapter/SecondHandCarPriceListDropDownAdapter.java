/*
 * Shows price ranges in the drop-down look, taking labels and IDs from StoreCarPriceList;
 * checkFirst marks row 0 or nothing, and each ID must parse as an integer.
 */
package com.raldero.adapter;

import android.content.Context;

import com.raldero.entity.GetSellCarBaseSelectEntity.StoreCarPriceList;

import java.util.List;

/**
 * 二手车下拉菜单：价格
 */
public class SecondHandCarPriceListDropDownAdapter extends OptionAdapter {

	/** @param checkFirst 开始时是否选中第一行 */
	public SecondHandCarPriceListDropDownAdapter(Context context, List<StoreCarPriceList> list, boolean checkFirst) {
		super(context, list, DROP_DOWN);
		// -1 matches no position, so no row starts checked.
		setCheckItem(checkFirst ? 0 : -1);
	}

	@Override
	protected String getOptionId(int position) {
		return ((StoreCarPriceList) getItem(position)).getStoreCarPriceID();
	}

	@Override
	protected String getOptionName(int position) {
		return ((StoreCarPriceList) getItem(position)).getStoreCarPrice();
	}
}
