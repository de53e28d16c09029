/*
 * Pages through caller-built ImageViews, draws one indicator dot per data item and can advance
 * pages on a timer. setData and setWheel use views and the handler created in onCreateView, so
 * they must come after it, and setCycle must come before setData because the start page depends on
 * it. In cycle mode with more than two views, paging starts on page 1, settling on an end copy
 * jumps to its real page, and infoPosition maps pages back to data positions for both the dots and
 * the clicks.
 */
package com.raldero.banner;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raldero.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图（写在布局里的Fragment，用getFragmentManager().findFragmentById取得）
 * 循环时views的首尾各多一张：最后一张的副本在最前，第一张的副本在最后，滑到副本上就跳到它对应的那张
 * @param <T> 每张图对应的数据
 */
public abstract class BaseCycleViewPager<T> extends Fragment {

	/** 图片点击：info为这张图的数据，position为它在数据中的位置 */
	public interface OnImageClickListener<T> {
		void onImageClick(T info, int position, View imageView);
	}

	private final int layoutId;
	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	/**
	 * One dot per data item, not per view, so end copies add no dots.
	 */
	private List<ImageView> indicators = new ArrayList<ImageView>();
	private List<ImageView> views = new ArrayList<ImageView>();
	private List<T> infos = new ArrayList<T>();
	private OnImageClickListener<T> listener;
	private boolean isCycle = false;
	/**
	 * The runnable reads this on every tick, so clearing it stops the chain at the next tick.
	 */
	private boolean isWheel = false;
	/** 自动轮播的间隔，毫秒 */
	private int time = 5000;
	private CycleViewPagerHandler handler;

	/** 自动轮播：翻到下一张，再等time毫秒 */
	private final Runnable wheel = new Runnable() {
		@Override
		public void run() {
			// The pager needs more than one view to advance.
			if (isWheel && views.size() > 1) {
				// Wrapping modulo the view count sends the last page back to 0. With 5 views, page
				// 3 moves to 4, the copy of the first item, and the idle check then jumps to 1.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size(), true);
				// Reposts only while isWheel holds; once the chain stops, setWheel(true) has to
				// restart it.
				handler.postDelayed(this, time);
			}
		}
	};

	/** @param layoutId 内容布局，含viewPager和layout_viewpager_indicator */
	protected BaseCycleViewPager(int layoutId) {
		this.layoutId = layoutId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(layoutId, container, false);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.layout_viewpager_indicator);
		handler = new CycleViewPagerHandler(getActivity());
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the dots in step with every page change, including the jumps made off the
				// end copies.
				showIndicator(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// 停在首尾的副本上时，不带动画跳到它对应的那张
				int current = viewPager.getCurrentItem();
				// Requiring more than two views keeps lists of one or two pages from being treated
				// as having copies. With 5 views, settling on 0 jumps to 3 and settling on 4 jumps
				// to 1.
				if (state == ViewPager.SCROLL_STATE_IDLE && isCycle && views.size() > 2) {
					if (current == 0) {
						viewPager.setCurrentItem(views.size() - 2, false);
					} else if (current == views.size() - 1) {
						viewPager.setCurrentItem(1, false);
					}
				}
			}
		});
		return view;
	}

	/** 是否循环，在setData之前调用 */
	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public boolean isCycle() {
		return isCycle;
	}

	/**
	 * 设置图片
	 * @param views 图片视图，循环时首尾各多一张副本
	 * @param list 每张图的数据
	 * @param listener 图片点击
	 */
	public void setData(List<ImageView> views, List<T> list, OnImageClickListener<T> listener) {
		// The lists are kept by reference, and in cycle mode views must already hold the two end
		// copies.
		this.views = views;
		this.infos = list;
		this.listener = listener;
		// Old dots are removed first, so calling setData again does not pile up indicators.
		indicatorLayout.removeAllViews();
		indicators.clear();
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		for (int i = 0; i < list.size(); i++) {
			ImageView indicator = (ImageView) inflater.inflate(R.layout.view_cycle_viewpager_indicator, indicatorLayout, false);
			indicators.add(indicator);
			indicatorLayout.addView(indicator);
		}
		viewPager.setAdapter(new ViewPagerAdapter());
		// With end copies present, page 1 is the first real item; otherwise paging starts at 0.
		viewPager.setCurrentItem(isCycle && views.size() > 2 ? 1 : 0, false);
		showIndicator(viewPager.getCurrentItem());
	}

	/** 是否自动轮播 */
	public void setWheel(boolean isWheel) {
		this.isWheel = isWheel;
		// Removing any pending tick first keeps repeated calls from stacking several timers.
		handler.removeCallbacks(wheel);
		if (isWheel) {
			handler.postDelayed(wheel, time);
		}
	}

	/** 自动轮播的间隔，毫秒 */
	public void setTime(int time) {
		this.time = time;
	}

	/** 指示点居中 */
	public void setIndicatorCenter() {
		// The cast needs the indicator layout to sit inside a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		indicatorLayout.setLayoutParams(params);
		indicatorLayout.setGravity(Gravity.CENTER);
	}

	@Override
	public void onDestroyView() {
		if (handler != null) {
			// Cancels the pending tick so it does not page a view that no longer exists.
			handler.removeCallbacks(wheel);
		}
		super.onDestroyView();
	}

	/** 第page页对应的数据位置 */
	private int infoPosition(int page) {
		if (!isCycle || views.size() <= 2) {
			return page;
		}
		// With 3 items and 5 views, page 1 gives 0 and page 3 gives 2, copy page 0 gives 2 and
		// copy page 4 gives 0; adding infos.size() keeps page 0 from going to -1.
		return (page - 1 + infos.size()) % infos.size();
	}

	private void showIndicator(int page) {
		for (int i = 0; i < indicators.size(); i++) {
			indicators.get(i).setImageResource(i == infoPosition(page) ? R.drawable.icon_point_pre : R.drawable.icon_point);
		}
	}

	private class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView view = views.get(position);
			// The data position is worked out at click time, so clicks on an end copy report the
			// real item it copies.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null && !infos.isEmpty()) {
						int index = infoPosition(position);
						listener.onImageClick(infos.get(index), index, v);
					}
				}
			});
			// The view is added directly, so it must have no parent when its page is created;
			// destroyItem removes it again.
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
