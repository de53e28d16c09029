/*
 * Inflates the two-list filter layout into itself and exposes both ListViews, so callers supply
 * the adapters and click handling. The title is only used as the content description.
 */
package com.raldero.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raldero.R;

/**
 * 两级筛选列表：左边一级（如品牌），右边二级（如车系）
 */
public class DoubleListFilterView extends LinearLayout {

	private ListView superList;
	private ListView childList;

	/**
	 * @param title 筛选的名称，作为视图的说明
	 */
	public DoubleListFilterView(Context context, String title) {
		super(context);
		// With attachToRoot true, the inflated views become children of this layout, so the
		// findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.view_filter_list_double, this, true);
		setContentDescription(title);
		superList = (ListView) findViewById(R.id.view_listView_main);
		childList = (ListView) findViewById(R.id.view_listView_child);
	}

	/** 一级列表 */
	public ListView getSuper() {
		return superList;
	}

	/** 二级列表 */
	public ListView getChild() {
		return childList;
	}
}
