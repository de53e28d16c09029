/*
 * Drives five WheelView columns for year, month, day, hour and minute, each backed by a
 * NumericWheelAdapter over a fixed range. Years start at the current year and run for YEARS years.
 * Changing the year or the month wheel replaces the day adapter to fit that month's length.
 * setTime moves the wheels to a date, while get and getTime read the selection back through the
 * adapters, which works because the constructor gives every wheel an adapter.
 */
package com.raldero.time;

import android.content.Context;
import android.view.View;

import com.raldero.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 年、月、日、时、分五个滚轮（布局time_layout），TimePickerDialog与timepickerview.TimePickerView共用
 */
public class WheelTime {

	private static final int[] WHEEL_IDS = { R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min };
	private static final int[] LABELS = { R.string.pickerview_year, R.string.pickerview_month, R.string.pickerview_day,
			R.string.pickerview_hours, R.string.pickerview_minutes };
	/** 可选今年起的几年 */
	private static final int YEARS = 3;

	private Context context;
	private WheelView[] wheels = new WheelView[WHEEL_IDS.length];
	/**
	 * Captured once, at construction. setTime subtracts it to get the year index, so an earlier
	 * year is clamped to the first entry unless the wheels are cyclic.
	 */
	private int startYear = Calendar.getInstance().get(Calendar.YEAR);

	/**
	 * @param view 含五个滚轮的布局
	 * @param shown 显示前几个滚轮：5为年月日时分，2为年月
	 */
	public WheelTime(View view, int shown) {
		context = view.getContext();
		// With YEARS = 3, a start year Y offers Y, Y+1 and Y+2; the day range starts at 31 until a
		// year or month change resizes it.
		int[][] ranges = { { startYear, startYear + YEARS - 1 }, { 1, 12 }, { 1, 31 }, { 0, 23 }, { 0, 59 } };
		for (int i = 0; i < wheels.length; i++) {
			wheels[i] = (WheelView) view.findViewById(WHEEL_IDS[i]);
			wheels[i].setViewAdapter(new NumericWheelAdapter(context, ranges[i][0], ranges[i][1], context.getString(LABELS[i])));
			// Hidden wheels still hold values, so with shown = 2 getTime still reads the hidden
			// day, hour and minute.
			wheels[i].setVisibility(i < shown ? View.VISIBLE : View.GONE);
		}
		// 换了年或月，日的滚轮改为当月的天数
		OnWheelChangedListener monthChanged = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				Calendar month = Calendar.getInstance();
				month.clear();
				// Calendar months are 0-based, hence get(1) - 1; February in a leap year gives a
				// maximum of 29. setViewAdapter then clamps the day index, so day 31 becomes 30
				// when April is chosen.
				month.set(get(0), get(1) - 1, 1);
				wheels[2].setViewAdapter(new NumericWheelAdapter(context, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH),
						context.getString(LABELS[2])));
			}
		};
		wheels[0].addChangingListener(monthChanged);
		wheels[1].addChangingListener(monthChanged);
	}

	/** 滚轮转到这个时间 */
	public void setTime(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Day is set after year and month because their change listener rebuilds the day wheel and
		// clamps its index to the new month's length.
		wheels[0].setCurrentItem(calendar.get(Calendar.YEAR) - startYear);
		wheels[1].setCurrentItem(calendar.get(Calendar.MONTH));
		wheels[2].setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
		wheels[3].setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
		wheels[4].setCurrentItem(calendar.get(Calendar.MINUTE));
	}

	public void setCyclic(boolean cyclic) {
		for (WheelView wheel : wheels) {
			wheel.setCyclic(cyclic);
		}
	}

	/** 第i个滚轮选中的数：0年，1月（从1起），2日，3时，4分 */
	public int get(int i) {
		// The value is read through the adapter at the current index, so month index 2 gives 3.
		return ((NumericWheelAdapter) wheels[i].getViewAdapter()).getValue(wheels[i].getCurrentItem());
	}

	/** 选中的时间 */
	public Date getTime() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// clear first so that seconds and milliseconds come out as zero.
		calendar.set(get(0), get(1) - 1, get(2), get(3), get(4));
		return calendar.getTime();
	}
}
