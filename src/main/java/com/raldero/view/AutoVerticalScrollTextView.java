/*
 * A TextSwitcher whose two child TextViews come from makeView. Calling next() installs slide
 * animations so that the following setText brings the new line up from below while the old line
 * leaves upward. next() only sets the animations, so it has to run before setText to affect that
 * change.
 */
package com.raldero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.raldero.R;

/**
 * 上下滚动的文字：next()之后的setText从下方滚入，当前文字向上滚出
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	private static final long DURATION = 500;

	public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registering itself as the factory makes TextSwitcher call makeView for each child it
		// needs.
		setFactory(this);
	}

	@Override
	public View makeView() {
		TextView textView = new TextView(getContext());
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setSingleLine(true);
		textView.setTextColor(getResources().getColor(R.color.black));
		return textView;
	}

	/** 下一行文字滚入 */
	public void next() {
		setInAnimation(roll(1f, 0f));
		setOutAnimation(roll(0f, -1f));
	}

	/**
	 * Offsets are fractions of the view's own height. 1 to 0 slides in from one height below, and
	 * 0 to -1 slides out one height upward, both over 500 ms.
	 */
	private static Animation roll(float fromY, float toY) {
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(DURATION);
		return animation;
	}
}
