/*
 * Creates the app's small dialogs. dialogWait builds a wait dialog from the dialog_loading layout
 * and returns it unshown for the caller to show and dismiss. dateDialg and timeDialog show the
 * platform date and time pickers at once, starting at today's date or the current time.
 */
package com.raldero.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.raldero.R;

import java.util.Calendar;

/**
 * 加载提示框和日期、时间选择框
 */
public class DialogUtil {

	/** 等待提示框，msg为提示文字 */
	public static Dialog dialogWait(Context context, String msg) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
		((TextView) view.findViewById(R.id.tv_Content)).setText(msg);
		Dialog dialog = new Dialog(context, R.style.waitDialog);
		// The back key can close the wait dialog.
		dialog.setCancelable(true);
		dialog.setContentView(view);
		return dialog;
	}

	/** 日期选择框，默认今天 */
	public static void dateDialg(Context context, DatePickerDialog.OnDateSetListener listener) {
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH is 0-based and DatePickerDialog also takes a 0-based month, so the value
		// passes straight through; the listener receives a 0-based month as well.
		new DatePickerDialog(context, listener, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
				now.get(Calendar.DAY_OF_MONTH)).show();
	}

	/** 时间选择框，默认现在，24小时制 */
	public static void timeDialog(Context context, TimePickerDialog.OnTimeSetListener listener) {
		Calendar now = Calendar.getInstance();
		// true selects the 24-hour display.
		new TimePickerDialog(context, listener, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true)
				.show();
	}
}
