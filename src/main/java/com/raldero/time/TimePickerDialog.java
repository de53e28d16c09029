/*
 * Shows a dialog with a title, five time wheels, and cancel and confirm buttons, built around
 * WheelTime. show reads the title and dialogMode when it is called, inflates either the bottom or
 * the centred layout, and starts the wheels at the current time. Confirm only reports the picked
 * values to the listener and leaves the dialog open; cancel dismisses it directly. The listener
 * field is read at click time, so it can be set either before or after show.
 */
package com.raldero.time;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.raldero.R;

import java.util.Date;

/**
 * 时间选择框：标题、年月日时分滚轮、取消与确定。确定时把选中的时间交给OnTimePickListener，
 * 选择框由调用方在时间合适时关闭（dismiss）
 */
public class TimePickerDialog {

	/** 选择时间后回调 */
	public interface OnTimePickListener {
		/**
		 * @param month 月份，从1起
		 * @param hour 两位的小时，如 "09"
		 * @param minute 两位的分钟
		 */
		void onClick(int year, int month, int day, String hour, String minute);
	}

	private Context context;
	private Dialog dialog;
	private String pickerTitle = "";
	private int dialogMode = 0;
	private OnTimePickListener timePickListener;

	public TimePickerDialog(Context context) {
		this.context = context;
	}

	public void setPickerTitle(String title) {
		pickerTitle = title;
	}

	/** 1：从底部弹出（dialog_picker_bottom）；其他：居中（dialog_picker_center） */
	public void setDialogMode(int mode) {
		dialogMode = mode;
	}

	public void setTimePickListener(OnTimePickListener listener) {
		timePickListener = listener;
	}

	/** 弹出选择框，滚轮停在当前时间 */
	public void show() {
		// Mode 1 picks the bottom layout; every other value, including the default 0, picks the
		// centred one.
		View view = LayoutInflater.from(context).inflate(
				dialogMode == 1 ? R.layout.dialog_picker_bottom : R.layout.dialog_picker_center, null);
		((TextView) view.findViewById(R.id.picker_title_tv)).setText(pickerTitle);
		// 5 shows every wheel: year, month, day, hour and minute.
		final WheelTime wheelTime = new WheelTime(view, 5);
		wheelTime.setTime(new Date());
		view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		view.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (timePickListener != null) {
					// Values come from the wheel adapters, so month is already 1-based; an hour of
					// 9 is passed as "09".
					timePickListener.onClick(wheelTime.get(0), wheelTime.get(1), wheelTime.get(2),
							String.format("%02d", wheelTime.get(3)), String.format("%02d", wheelTime.get(4)));
				}
			}
		});
		// Each call to show creates a new Dialog and replaces the field, so dismiss closes only
		// the most recent one.
		dialog = new Dialog(context, R.style.Dialog);
		dialog.setContentView(view);
		// Bottom mode stretches the window to full width, pins it to the bottom and applies the
		// slide animation; centred mode keeps the dialog's defaults.
		if (dialogMode == 1) {
			Window window = dialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			window.setWindowAnimations(R.style.AnimationBottomDialog);
		}
		dialog.show();
	}

	public void dismiss() {
		// Calling dismiss before any show does nothing.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
