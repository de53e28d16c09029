/*
 * Builds one ViewPager page per point entry, a vertical layout with a stretched image loaded by
 * URL above the point's name, plus one indicator dot per entry in the given layout. The
 * constructor builds pages and dots and registers a page-change listener on the pager. That
 * listener recolors the dots and forwards the new position to the listener set by
 * setIPagerChangeListener. Pages are built once and kept in viewList, so instantiateItem and
 * destroyItem only add and remove those same views.
 */
package com.raldero.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldero.R;
import com.raldero.entity.StoreNewCarPointEntity.StoreNewCarPointList;
import com.raldero.entity.WidgetDialogBean.MapInfBean;
import com.raldero.util.BitmapHelp;
import com.raldero.util.ImageLoaderUtil;
import com.raldero.util.StringConfig;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class WidgetDialogAdapter extends PagerAdapter {

	/**
	 * The selected page of this adapter's pager, which starts on page 0.
	 */
	private int currPage = 0;

	private Context context;

	private IOnChageLiestener iOnChageLiestener = null;

	/** 位置点集合 */
	private List<View> dots = null;

	/** 滑动view集合 */
	private List<View> viewList = null;

	private BitmapUtils mBitmapUtils = null;

	private int widthView = 0;

	private int heightView = 0;

	private IOnPointClickListener listener = null;

	/***
	 * 构造初始化
	 * 
	 * @param context
	 *            上下文
	 * @param viewPager
	 *            滑动区域
	 * @param arrayList
	 *            图片数据集合
	 * @param pointLayout
	 *            位置状态点布局
	 */
	public WidgetDialogAdapter(Context context, ViewPager viewPager, ArrayList<StoreNewCarPointList> arrayList,
			LinearLayout pointLayout) {

		this.context = context;

		this.mBitmapUtils = BitmapHelp.getBitmapUtils();

		// Area used to scale marker positions in drawPoint. It is 70% of the width (1080 px gives
		// 756) and the height less 50 (1920 gives 1870).
		this.widthView = (int) (StringConfig.getWidthPX() * .7);

		this.heightView = StringConfig.getHeightPx() - 50;

		drawView(arrayList);

		// arrayList must hold at least one entry, because drawDots highlights dot currPage (0) and
		// fails on an empty list.
		drawDots(pointLayout, arrayList.size());

		viewPager.setOnPageChangeListener(new MyPageChangeListener());

	}

	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(viewList.get(position));
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(viewList.get(position));
		// The page view itself is the key returned to the pager, which is why isViewFromObject
		// compares by identity.
		return viewList.get(position);
	}

	/** 绘制轮播区域 */
	private void drawView(ArrayList<StoreNewCarPointList> arrayList) {
		this.viewList = new ArrayList<View>();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(80, 80);
		params.setMargins(5, 0, 5, 0);

		for (final StoreNewCarPointList driveMsgBean : arrayList) {

			LinearLayout mLinearLayout = new LinearLayout(context);
			mLinearLayout.setOrientation(LinearLayout.VERTICAL);

			ImageView mImageView = new ImageView(this.context);
			mImageView.setScaleType(ScaleType.FIT_XY);
			ImageLoaderUtil.loadImage(mImageView, driveMsgBean.getStoreNewCarPointUrl());

			TextView textView=new TextView(this.context);
			textView.setText(driveMsgBean.getStoreNewCarPointName());

			mLinearLayout.addView(mImageView);
			mLinearLayout.addView(textView);

			this.viewList.add(mLinearLayout);
		}

	}

	/** 绘制位置点 */
	private View drawPoint(final MapInfBean mapInfBean) {
		View view = new View(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(60, 60);

		// Coordinates in a 1024 by 768 space are scaled to widthView by heightView. With widthView
		// 756, x 512 becomes 756*512/1024 = 378; with heightView 1870, y 384 becomes 935. They
		// become the left and top margins of a 60 by 60 marker whose click passes mapInfBean to
		// the listener, if one is set.
		int x = (int) ((widthView * Float.valueOf(mapInfBean.getX())) / 1024);
		int y = (int) ((heightView * Float.valueOf(mapInfBean.getY())) / 768);

		params.gravity = Gravity.TOP;
		params.setMargins(x, y, 0, 0);
		view.setLayoutParams(params);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onPointClickListener(mapInfBean);
				}
			}
		});
		view.setBackgroundResource(R.drawable.shape_oval_green);
		return view;
	}

	/** 设置点击监听器 */
	public void setOnPointClickListener(IOnPointClickListener listener) {
		this.listener = listener;
	}

	/** 绘制状态位置点 */
	private void drawDots(LinearLayout pointLayout, int sum) {
		this.dots = new ArrayList<View>();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
		params.setMargins(5, 0, 5, 0);
		View dot;

		for (int i = 0; i < sum; i++) {
			dot = new View(context);
			// Dot ids run from 0 to sum-1, matching page positions, and every dot starts with the
			// default shape.
			dot.setId(i);
			dot.setLayoutParams(params);
			dot.setBackgroundResource(R.drawable.shape_oval_default);
			this.dots.add(dot);
			pointLayout.addView(dot);
		}

		this.dots.get(currPage).setBackgroundResource(R.drawable.shape_oval_selected);

	}

	/** 位置状态事件监听 */
	private class MyPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			if (iOnChageLiestener != null) {
				iOnChageLiestener.onPageSelected(position);
			}

			if (dots != null) {
				// The external listener is told first. The new dot is then highlighted before the
				// old one is reset, and currPage changes only afterwards, so here it still names
				// the old page.
				dots.get(position).setBackgroundResource(R.drawable.shape_oval_selected);
				dots.get(currPage).setBackgroundResource(R.drawable.shape_oval_default);
			}

			currPage = position;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	public void setIPagerChangeListener(IOnChageLiestener iOnChageLiestener) {
		this.iOnChageLiestener = iOnChageLiestener;
	}

	/** 点击位置状态监听器 */
	public interface IOnPointClickListener {
		void onPointClickListener(Object point);
	}

	/** 位置点状态改变监听 */
	public interface IOnChageLiestener {
		void onPageSelected(int currPage);
	}

}
