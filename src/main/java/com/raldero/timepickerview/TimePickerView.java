/*
 * Slides a time picker up from the bottom of an Activity's content view. The constructor inflates
 * the container and the picker once, sets the title from the type and which, and builds a
 * WheelTime that shows five wheels, or only year and month for LEASE. show attaches the root to
 * the content view and plays the enter animation; dismiss plays the exit animation and removes the
 * root once that animation's duration has passed. Submit reports getTime and dismisses, cancel
 * dismisses, and a tap on the outer area dismisses only when cancelable is true.
 */
package com.raldero.timepickerview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.time.WheelTime;

import java.util.Date;

/**
 * 从屏幕底部滑出的时间选择器（layout_basepickerview里放pickerview_time），
 * 滚轮与time.TimePickerDialog共用WheelTime；确定时把选中的时间交给OnTimeSelectListener并收起
 */
public class TimePickerView implements View.OnClickListener {

	/** ALL：年月日时分；LEASE：租期，年月 */
	public enum Type {
		ALL, LEASE
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}

	private Context context;
	private ViewGroup decorView;
	private ViewGroup rootView;
	private ViewGroup contentContainer;
	private WheelTime wheelTime;
	private OnTimeSelectListener timeSelectListener;
	private boolean cancelable;

	/**
	 * @param which 标题：0取车时间，1还车时间（LEASE的标题为租期）
	 */
	public TimePickerView(Context context, Type type, int which) {
		this.context = context;
		// The context must be an Activity; any other Context fails this cast.
		decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
		LayoutInflater inflater = LayoutInflater.from(context);
		// attachToRoot is false, so the root gets the content view's layout params but is only
		// added in show.
		rootView = (ViewGroup) inflater.inflate(R.layout.layout_basepickerview, decorView, false);
		rootView.findViewById(R.id.outmost_container).setOnClickListener(this);
		contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
		// With attachToRoot true, inflate returns contentContainer itself, so the lookups below
		// search the whole container.
		View picker = inflater.inflate(R.layout.pickerview_time, contentContainer, true);
		picker.findViewById(R.id.btnSubmit).setOnClickListener(this);
		picker.findViewById(R.id.btnCancel).setOnClickListener(this);
		((TextView) picker.findViewById(R.id.tvTitle)).setText(type == Type.LEASE ? R.string.lease
				: which == 0 ? R.string.take_car_time : R.string.return_car_time);
		// LEASE shows two wheels (year and month); ALL shows all five.
		wheelTime = new WheelTime(picker, type == Type.LEASE ? 2 : 5);
	}

	public void setTime(Date date) {
		wheelTime.setTime(date);
	}

	public void setCyclic(boolean cyclic) {
		wheelTime.setCyclic(cyclic);
	}

	/** 点选择器外面是否收起 */
	public void setCancelable(boolean isCancelable) {
		cancelable = isCancelable;
	}

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		timeSelectListener = listener;
	}

	private boolean isShowing() {
		// The root stays attached until the delayed removal runs, so during the exit animation
		// isShowing is still true and show does nothing.
		return rootView.getParent() != null;
	}

	public void show() {
		if (isShowing()) {
			return;
		}
		decorView.addView(rootView);
		contentContainer.startAnimation(AnimationUtils.loadAnimation(context,
				PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
	}

	/** 滑出后移走 */
	public void dismiss() {
		Animation out = AnimationUtils.loadAnimation(context, PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, false));
		contentContainer.startAnimation(out);
		// The delay equals the exit animation's declared duration, so the root is removed only
		// after it has slid out.
		decorView.postDelayed(new Runnable() {
			@Override
			public void run() {
				decorView.removeView(rootView);
			}
		}, out.getDuration());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSubmit:
			if (timeSelectListener != null) {
				// LEASE still yields a full Date, with day, hour and minute taken from the hidden
				// wheels.
				timeSelectListener.onTimeSelect(wheelTime.getTime());
			}
			dismiss();
			break;
		case R.id.outmost_container:
			if (cancelable) {
				dismiss();
			}
			break;
		// This covers btnCancel.
		default:
			dismiss();
			break;
		}
	}
}
