/*
 * Binds the carousel to home-page ad data and its own content layout; the listener interface only
 * fixes the data type to ADInfo.IndexList.
 */
package com.raldero.banner;

import com.raldero.R;
import com.raldero.entity.ADInfo;

/**
 * 首页广告轮播图
 */
public class CycleViewPager extends BaseCycleViewPager<ADInfo.IndexList> {

	/** 广告图片的点击 */
	public interface ImageCycleViewListener extends OnImageClickListener<ADInfo.IndexList> {
	}

	public CycleViewPager() {
		super(R.layout.view_cycle_viewpager_contet);
	}
}
