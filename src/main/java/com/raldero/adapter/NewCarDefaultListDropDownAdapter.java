/*
 * Differs from its parent only by fixing checkFirst to true; IDs and names still come from
 * StoreCarDefaultList.
 */
package com.raldero.adapter;

import android.content.Context;

import com.raldero.entity.GetSellCarBaseSelectEntity.StoreCarDefaultList;

import java.util.List;

/**
 * 新车下拉菜单：排序，与二手车的相同，开始时选中第一行（默认排序）
 */
public class NewCarDefaultListDropDownAdapter extends SecondHandCarDefaultListDropDownAdapter {

	public NewCarDefaultListDropDownAdapter(Context context, List<StoreCarDefaultList> list) {
		super(context, list, true);
	}
}
