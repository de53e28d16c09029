package com.raldero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldero.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * 筛选选项的适配器基类：每行一个TextView显示选项名称，行视图的id设为选项的数字ID
 * （点击时调用方用view.getId()取得要发给服务器的ID），setCheckItem标记选中的行
 * 子类给出行的样子和从数据中取ID、名称的方法；列表按引用保存，调用方改动后notifyDataSetChanged即可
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
	private Function<Object, String> id;
	private Function<Object, String> name;
	private int[] look;
	/** 选中的行，-1表示没有 */
	private int checkItemPosition = -1;

	/**
	 * @param list 选项
	 * @param id 选项的数字ID
	 * @param name 选项的名称
	 * @param look 行的样子，如DROP_DOWN
	 */
	@SuppressWarnings("unchecked")
	protected <T> OptionAdapter(Context context, List<T> list, Function<T, String> id, Function<T, String> name, int[] look) {
		this.context = context;
		this.list = list;
		this.id = item -> id.apply((T) item);
		this.name = item -> name.apply((T) item);
		this.look = look;
	}

	/**
	 * 只有名称的选项（调用方给出的字符串数组），选项的ID为其序号
	 */
	protected OptionAdapter(Context context, List<String> names, int[] look) {
		this(context, numbered(names), option -> option[0], option -> option[1], look);
	}

	/** 每个名称配上序号：{序号, 名称} */
	private static List<String[]> numbered(List<String> names) {
		List<String[]> options = new ArrayList<String[]>();
		for (int i = 0; i < names.size(); i++) {
			options.add(new String[] { String.valueOf(i), names.get(i) });
		}
		return options;
	}

	/** 标记第position行为选中，-1为都不选 */
	public void setCheckItem(int position) {
		checkItemPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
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
		TextView row = (TextView) convertView;
		if (row == null) {
			row = (TextView) LayoutInflater.from(context).inflate(look[0], parent, false);
		}
		Object item = list.get(position);
		row.setText(name.apply(item));
		row.setId(Integer.parseInt(id.apply(item)));
		row.setBackgroundResource(position == checkItemPosition ? look[2] : look[1]);
		return row;
	}
}
