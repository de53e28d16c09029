/*
 * Binds the carousel to a used car's pictures and its own content layout; the listener interface
 * only fixes the data type to CarImgUrlList, so callers need no generic parameter.
 */
package com.raldero.banner;

import com.raldero.R;
import com.raldero.entity.StoreSecondHandCarDetailEntity;

/**
 * 二手车详情的车辆图片轮播图
 */
public class SecondCycleViewPager extends BaseCycleViewPager<StoreSecondHandCarDetailEntity.CarImgUrlList> {

	/** 车辆图片的点击 */
	public interface ImageCycleViewListener extends OnImageClickListener<StoreSecondHandCarDetailEntity.CarImgUrlList> {
	}

	public SecondCycleViewPager() {
		super(R.layout.dialog_view_cycle_viewpager_contet);
	}
}
