/*
 * Builds one banner image by inflating view_banner unattached, casting its root to ImageView and
 * having ImageLoaderUtil load the url into it.
 */
package com.raldero.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.raldero.R;

/**
 * 轮播图用的图片视图
 */
public class ViewFactory {

	/** 显示url图片的ImageView（view_banner），加载中和失败时显示默认图 */
	public static ImageView getImageView(Context context, String url) {
		ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
		ImageLoaderUtil.loadImage(imageView, url);
		return imageView;
	}
}
