/*
 * Builds a vertical stack: a tab row, a one-pixel underline, and a container taking the remaining
 * height. setDropDownMenu fills the row with divider-separated tabs and stacks the content, a mask
 * and a popup panel in the container. A tab click goes through switchMenu, which shows only the
 * popup at that tab's index plus the mask. Clicking the same tab or the mask calls closeMenu.
 * currentTabPosition is the shared state: -1 when closed, otherwise the open tab that setTabText
 * and isShowing read.
 */
package com.raldero.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldero.R;

import java.util.List;

/**
 * 下拉筛选菜单：顶部一排标签，点一个标签在内容上方弹出它的菜单，再点或点遮罩收起
 * 属性见attrs.xml中的DropDownMenu
 */
public class DropDownMenu extends LinearLayout {

	/** 顶部标签栏 */
	private LinearLayout tabMenuView;
	/** 内容、遮罩和弹出菜单叠放的容器 */
	private FrameLayout containerView;
	/** 各标签的弹出菜单，同一时间只显示一个 */
	private FrameLayout popupMenuViews;
	/** 菜单下方的半透明遮罩，点击收起菜单 */
	private View maskView;
	/** 打开的标签位置，-1表示没有打开 */
	private int currentTabPosition = -1;

	private int dividerColor, textSelectedColor, textUnselectedColor, menuBackgroundColor, maskColor;
	/**
	 * Icon values are drawable resource ids. They stay 0 when the attribute is absent, and
	 * setCompoundDrawablesWithIntrinsicBounds treats 0 as no icon.
	 */
	private int menuTextSize, menuSelectedIcon, menuUnselectedIcon;

	public DropDownMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
		int underlineColor = a.getColor(R.styleable.DropDownMenu_ddunderlineColor, 0xffcccccc);
		dividerColor = a.getColor(R.styleable.DropDownMenu_dddividerColor, 0xffcccccc);
		textSelectedColor = a.getColor(R.styleable.DropDownMenu_ddtextSelectedColor, 0xff1e88e5);
		textUnselectedColor = a.getColor(R.styleable.DropDownMenu_ddtextUnselectedColor, 0xff212121);
		menuBackgroundColor = a.getColor(R.styleable.DropDownMenu_ddmenuBackgroundColor, 0xffffffff);
		maskColor = a.getColor(R.styleable.DropDownMenu_ddmaskColor, 0x88888888);
		// A default of 0 tells newTab to keep the TextView's own text size.
		menuTextSize = a.getDimensionPixelSize(R.styleable.DropDownMenu_ddmenuTextSize, 0);
		menuSelectedIcon = a.getResourceId(R.styleable.DropDownMenu_ddmenuSelectedIcon, 0);
		menuUnselectedIcon = a.getResourceId(R.styleable.DropDownMenu_ddmenuUnselectedIcon, 0);
		a.recycle();

		tabMenuView = new LinearLayout(context);
		tabMenuView.setOrientation(HORIZONTAL);
		tabMenuView.setBackgroundColor(menuBackgroundColor);
		addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		View underline = new View(context);
		underline.setBackgroundColor(underlineColor);
		addView(underline, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
		containerView = new FrameLayout(context);
		// Height 0 with weight 1 gives the container all the height left after the tab row and the
		// underline.
		addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/**
	 * 设置菜单，可重复调用（先清掉原来的标签、菜单和内容）
	 * @param tabTexts 标签文字
	 * @param popupViews 各标签的弹出菜单，顺序与标签相同
	 * @param contentView 菜单下方的内容
	 */
	public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
		// Reset before rebuilding, so an index from the old tab row is never applied to the new
		// one.
		currentTabPosition = -1;
		tabMenuView.removeAllViews();
		containerView.removeAllViews();
		for (int i = 0; i < tabTexts.size(); i++) {
			if (i > 0) {
				View divider = new View(getContext());
				divider.setBackgroundColor(dividerColor);
				// A divider precedes every tab but the first, so tab i is child 2*i of the row;
				// tab(int) depends on this order.
				tabMenuView.addView(divider, new LayoutParams(1, LayoutParams.MATCH_PARENT));
			}
			tabMenuView.addView(newTab(tabTexts.get(i), i));
		}

		// Views passed to an earlier call may still sit in the old container or panel. A view can
		// have only one parent, so addView would throw without this.
		detach(contentView);
		containerView.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Added after the content and before the popup panel, so in the FrameLayout the mask
		// covers the content and the panel draws above the mask.
		maskView = new View(getContext());
		maskView.setBackgroundColor(maskColor);
		maskView.setVisibility(GONE);
		maskView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMenu();
			}
		});
		containerView.addView(maskView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		popupMenuViews = new FrameLayout(getContext());
		popupMenuViews.setVisibility(GONE);
		for (View popupView : popupViews) {
			detach(popupView);
			popupView.setVisibility(GONE);
			// Popups enter the panel in list order, and switchMenu matches child index to tab
			// position. So popupViews must line up one to one with tabTexts.
			popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** 改写打开的标签的文字 */
	public void setTabText(String text) {
		if (currentTabPosition != -1) {
			tab(currentTabPosition).setText(text);
		}
	}

	/** 菜单是否打开 */
	public boolean isShowing() {
		return currentTabPosition != -1;
	}

	/** 收起菜单 */
	public void closeMenu() {
		if (currentTabPosition != -1) {
			// The tab's closed look is restored before the index is cleared, because tab(int)
			// needs the position.
			showTab(currentTabPosition, false);
			currentTabPosition = -1;
			popupMenuViews.setVisibility(GONE);
			maskView.setVisibility(GONE);
		}
	}

	private TextView newTab(String text, final int position) {
		TextView tab = new TextView(getContext());
		tab.setGravity(Gravity.CENTER);
		tab.setMaxLines(1);
		tab.setText(text);
		// 12 dp converted to pixels for the screen density, e.g. 24 px at a density of 2.0.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		tab.setPadding(padding, padding, padding, padding);
		// Only a positive styled size is applied, in pixels, because getDimensionPixelSize already
		// converted it.
		if (menuTextSize > 0) {
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
		}
		// Width 0 with weight 1 gives every tab an equal share of the row width left after the 1
		// px dividers.
		tab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switchMenu(position);
			}
		});
		// The TextView itself is passed because the tab is not in the row yet, so tab(int) could
		// not find it.
		showTab(tab, false);
		return tab;
	}

	/** 点标签：打开它的菜单，已打开则收起 */
	private void switchMenu(int position) {
		if (currentTabPosition == position) {
			closeMenu();
			return;
		}
		// Switching straight to another tab returns the old tab to its closed look. The panel and
		// mask stay visible throughout.
		if (currentTabPosition != -1) {
			showTab(currentTabPosition, false);
		}
		currentTabPosition = position;
		showTab(position, true);
		// Only the popup at the same index stays visible; e.g. position 2 of 3 hides children 0
		// and 1.
		for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
			popupMenuViews.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
		}
		popupMenuViews.setVisibility(VISIBLE);
		maskView.setVisibility(VISIBLE);
	}

	/** 第position个标签（标签之间隔着分隔线） */
	private TextView tab(int position) {
		// Children alternate tab, divider, tab, so position 2 maps to child 4.
		return (TextView) tabMenuView.getChildAt(position * 2);
	}

	private void showTab(int position, boolean open) {
		showTab(tab(position), open);
	}

	private void showTab(TextView tab, boolean open) {
		tab.setTextColor(open ? textSelectedColor : textUnselectedColor);
		tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, open ? menuSelectedIcon : menuUnselectedIcon, 0);
	}

	/** 上次设置菜单时加入的视图先从原来的父布局中取下 */
	private static void detach(View view) {
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
