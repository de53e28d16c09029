/*
 * Supplies WheelView with one row for each integer from minValue to maxValue inclusive, shown as a
 * two-digit number followed by the label. getValue maps a wheel index back to its number, and
 * WheelTime reads the selection through it. WheelView calls getItem and getEmptyItem whenever it
 * rebuilds its visible rows, and it registers its observer here when the adapter is set.
 */
package com.raldero.time;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮上一段连续的数字（如年、月、日），两位显示，后面带单位
 */
public class NumericWheelAdapter implements WheelViewAdapter {

	private Context context;
	private int minValue;
	private int maxValue;
	private String label;
	private DataSetObservable observable = new DataSetObservable();

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String label) {
		this.context = context;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.label = label;
	}

	/** 第index项的数 */
	public int getValue(int index) {
		return minValue + index;
	}

	@Override
	public int getItemsCount() {
		// The range includes both ends, so 1 to 12 gives 12 items and 0 to 59 gives 60.
		return maxValue - minValue + 1;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView item = textView(convertView);
		// %02d pads single digits, so 5 with the label 月 shows as "05月"; numbers of three or more
		// digits are shown in full.
		item.setText(String.format("%02d", getValue(index)) + label);
		return item;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView item = textView(convertView);
		item.setText("");
		return item;
	}

	/**
	 * A convertView is reused only if it is a TextView. WheelView passes null, so there a new
	 * centred 16sp row is built each time, 40dp high, which is 80 px at density 2.0.
	 */
	private TextView textView(View convertView) {
		if (convertView instanceof TextView) {
			return (TextView) convertView;
		}
		TextView item = new TextView(context);
		item.setGravity(Gravity.CENTER);
		item.setTextSize(16);
		item.setHeight((int) (40 * context.getResources().getDisplayMetrics().density));
		return item;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
}
