/*
 * Shows plain strings in the drop-down look; each row's ID is its position, so row 0 gets view id
 * 0.
 */
package com.raldero.adapter;

import android.content.Context;

import java.util.List;

/**
 * 下拉菜单：只有名称的选项（如全部品牌、全部价格），开始时选中第一行（即标签上的“全部”）
 */
public class ListDropDownAdapter extends OptionAdapter {

	public ListDropDownAdapter(Context context, List<String> list) {
		super(context, list, DROP_DOWN);
		setCheckItem(0);
	}
}
