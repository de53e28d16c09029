/*
 * Holds the options by reference, a three-entry look array and one checked position, and builds
 * each row as a single TextView. getView takes the label and ID from the getOptionName and
 * getOptionId hooks, stores the ID as the view id, and picks the checked or unchecked background.
 */
package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldero.R;

import java.util.List;

/**
 * 筛选选项的适配器基类：每行一个TextView显示选项名称，行视图的id设为选项的数字ID
 * （点击时调用方用view.getId()取得要发给服务器的ID），setCheckItem标记选中的行
 * 子类给出行的样子，并由getOptionId、getOptionName从数据中取ID、名称；列表按引用保存，调用方改动后notifyDataSetChanged即可
 */
public abstract class OptionAdapter extends BaseAdapter {

	/** 行的样子：布局（根为TextView）、未选中背景、选中背景 */
	protected static final int[] DROP_DOWN = { R.layout.list_drop_down_item, R.color.drop_down_unselected, R.color.drop_down_selected };
	/** 条件搜索的短格子 */
	protected static final int[] SMALL = { R.layout.condition_search_item, R.drawable.frame, R.drawable.frame_selected };
	/** 条件搜索的长格子 */
	protected static final int[] LONG = { R.layout.condition_search_item, R.drawable.frame_long, R.drawable.frame_long_selected };

	private Context context;
	private List<?> list;
	/**
	 * Index 0 is the row layout, 1 the unchecked background and 2 the checked background; every
	 * look needs all three.
	 */
	private int[] look;
	/** 选中的行，-1表示没有 */
	private int checkItemPosition = -1;

	/**
	 * @param list 选项；只有名称的选项为字符串（调用方给出的字符串数组）
	 * @param look 行的样子，如DROP_DOWN
	 */
	protected OptionAdapter(Context context, List<?> list, int[] look) {
		this.context = context;
		this.list = list;
		this.look = look;
	}

	/** 第position个选项的数字ID；只有名称的选项为其序号 */
	protected String getOptionId(int position) {
		// Name-only options use their position, so row 3 gets ID "3".
		return String.valueOf(position);
	}

	/** 第position个选项的名称；只有名称的选项即其本身 */
	protected String getOptionName(int position) {
		return String.valueOf(list.get(position));
	}

	/** 标记第position行为选中，-1为都不选 */
	public void setCheckItem(int position) {
		checkItemPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can exist before data arrives.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast needs the layout's root to be a TextView; a recycled row is reused as it is.
		TextView row = (TextView) convertView;
		if (row == null) {
			row = (TextView) LayoutInflater.from(context).inflate(look[0], parent, false);
		}
		row.setText(getOptionName(position));
		// The ID must be a decimal integer string; a value such as "A1", or null, throws
		// NumberFormatException.
		row.setId(Integer.parseInt(getOptionId(position)));
		// Only the row equal to checkItemPosition gets look[2]; with -1 every row gets look[1].
		row.setBackgroundResource(position == checkItemPosition ? look[2] : look[1]);
		return row;
	}
}
