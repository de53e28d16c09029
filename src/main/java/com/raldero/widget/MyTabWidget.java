/*
 * Builds a horizontal row of tabs inflated from tab_item, one for each entry of the bottom_labels
 * attribute. A click on tab i only reports i to the listener. The look changes only when
 * setTabsDisplay is called, which marks one tab selected with its checked icon and gives every
 * other tab its normal icon.
 */
package com.raldero.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldero.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面底部标签栏，标签文字来自bottom_labels
 */
public class MyTabWidget extends LinearLayout {

	/**
	 * Both icon arrays are indexed by tab position, so they hold icons for at most five tabs in
	 * this order.
	 */
	private static final int[] ICONS_NORMAL = { R.drawable.tabbar_home_normal, R.drawable.tabbar_rent_car_normal,
			R.drawable.tabbar_buy_car_normal, R.drawable.tabbar_sell_car_normal, R.drawable.tabbar_mine_normal };
	private static final int[] ICONS_CHECKED = { R.drawable.tabbar_home_checked, R.drawable.tabbar_rent_car_checked,
			R.drawable.tabbar_buy_car_checked, R.drawable.tabbar_sell_car_checked, R.drawable.tabbar_mine_checked };

	private final List<TextView> tabs = new ArrayList<TextView>();
	private OnTabSelectedListener mTabListener;

	public MyTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabWidget);
		CharSequence[] labels = a.getTextArray(R.styleable.TabWidget_bottom_labels);
		a.recycle();
		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0; i < labels.length; i++) {
			final int index = i;
			TextView tab = (TextView) inflater.inflate(R.layout.tab_item, this, false);
			tab.setText(labels[i]);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mTabListener != null) {
						// Nothing visual changes here; the selected look follows only a call to
						// setTabsDisplay.
						mTabListener.OnTabSelected(index);
					}
				}
			});
			tabs.add(tab);
			addView(tab);
		}
		// The first tab starts out selected.
		setTabsDisplay(0);
	}

	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		mTabListener = listener;
	}

	/** 选中第index个标签 */
	public void setTabsDisplay(int index) {
		for (int i = 0; i < tabs.size(); i++) {
			// An index outside 0 to size-1 leaves every tab unselected; e.g. -1 shows all normal
			// icons.
			tabs.get(i).setSelected(i == index);
			tabs.get(i).setCompoundDrawablesWithIntrinsicBounds(0, i == index ? ICONS_CHECKED[i] : ICONS_NORMAL[i], 0, 0);
		}
	}

	public interface OnTabSelectedListener {
		void OnTabSelected(int index);
	}
}
