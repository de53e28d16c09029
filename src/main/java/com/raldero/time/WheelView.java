/*
 * A vertical wheel that draws its items as child views instead of scrolling them. buildItems
 * removes every child and re-adds five rows centred on currentItem, using blank rows past either
 * end unless the wheel is cyclic. While the finger moves, drag distance is accumulated, and each
 * full row height of travel steps currentItem by one through setCurrentItem, which rebuilds the
 * rows and notifies the changing listeners. A data set change from the adapter also triggers a
 * rebuild, and two divider lines are drawn around the middle row after the children are drawn.
 */
package com.raldero.time;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldero.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：竖排显示适配器（WheelViewAdapter）的五项，中间一项为当前项，上下有分隔线；
 * 上下拖动一项的高度换一项（OnWheelChangedListener）
 */
public class WheelView extends LinearLayout {

	/** 显示的项数，中间一项为当前项 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private boolean isCyclic = false;
	/**
	 * Listeners are called in the order they were added, and only when setCurrentItem actually
	 * changes the index.
	 */
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	// 拖动：上次的纵坐标，未换项的位移
	private float lastY;
	/**
	 * Leftover drag distance smaller than one row; it is kept across move events so that slow
	 * drags still add up.
	 */
	private float moved;
	private Paint dividerPaint = new Paint();

	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			buildItems();
		}

		@Override
		public void onInvalidated() {
			buildItems();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setWillNotDraw(false);
		dividerPaint.setColor(getResources().getColor(R.color.pickerview_wheelview_textcolor_divider));
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	/** 换适配器；当前项超出新的项数时取最后一项 */
	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		// Requires a non-null adapter; the new adapter's data changes will trigger buildItems.
		viewAdapter.registerDataSetObserver(dataObserver);
		// The old index is kept if it still fits and clamped otherwise, so day index 30 becomes 29
		// when a 30-day adapter replaces a 31-day one. An empty adapter gives 0. Unlike
		// setCurrentItem, no listener is notified here.
		currentItem = Math.max(0, Math.min(currentItem, viewAdapter.getItemsCount() - 1));
		buildItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 设为第index项（循环时绕回，否则取到两端为止），变了通知 OnWheelChangedListener */
	public void setCurrentItem(int index) {
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		if (count == 0) {
			return;
		}
		// When cyclic, with 12 items an index of -1 becomes (-1 % 12 + 12) % 12 = 11; otherwise
		// indexes are clamped, so 12 becomes 11.
		index = isCyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
		// The same index causes no rebuild and no callbacks.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			buildItems();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
	}

	/** 是否循环：最后一项之后接第一项 */
	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		buildItems();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/** 可见的第row行（0起）对应的项；不循环时超出两端为-1 */
	private int itemAt(int row) {
		int count = viewAdapter.getItemsCount();
		// The middle row, row 2, maps to currentItem. With currentItem at 0, rows 0 and 1 give -2
		// and -1, which become blank rows unless the wheel is cyclic.
		int index = currentItem + row - VISIBLE_ITEMS / 2;
		if (isCyclic && count > 0) {
			return (index % count + count) % count;
		}
		return index >= 0 && index < count ? index : -1;
	}

	/** 按当前项重排可见的几项，中间一项用中间的文字颜色 */
	private void buildItems() {
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		for (int row = 0; row < VISIBLE_ITEMS; row++) {
			int index = itemAt(row);
			// Passing a null convertView means a fresh view is built for every row on every
			// rebuild.
			View item = index < 0 ? viewAdapter.getEmptyItem(null, this) : viewAdapter.getItem(index, null, this);
			if (item instanceof TextView) {
				((TextView) item).setTextColor(getResources().getColor(row == VISIBLE_ITEMS / 2
						? R.color.pickerview_wheelview_textcolor_center : R.color.pickerview_wheelview_textcolor_out));
			}
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// 当前项上下的分隔线
		int itemHeight = getHeight() / VISIBLE_ITEMS;
		for (int row : new int[] { VISIBLE_ITEMS / 2, VISIBLE_ITEMS / 2 + 1 }) {
			canvas.drawLine(0, itemHeight * row, getWidth(), itemHeight * row, dividerPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (viewAdapter == null) {
			return false;
		}
		int itemHeight = getHeight() / VISIBLE_ITEMS;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			moved = 0;
			// Stops a scrolling parent from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			moved += event.getY() - lastY;
			lastY = event.getY();
			// 往下拖看前面的项，往上拖看后面的项
			while (itemHeight > 0 && Math.abs(moved) >= itemHeight) {
				setCurrentItem(currentItem + (moved > 0 ? -1 : 1));
				moved += moved > 0 ? -itemHeight : itemHeight;
			}
			break;
		// Releasing the finger does not snap or reset; the leftover distance is cleared on the
		// next ACTION_DOWN.
		default:
			break;
		}
		// Returning true for every action keeps the following move events coming to this view.
		return true;
	}
}
