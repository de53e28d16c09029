/*
 * Supplies a lazily created xUtils BitmapUtils bound to the application context, RGB_565 display
 * configs that can be capped to a maximum size, decoding of images from byte arrays, and
 * compositing of several bitmaps onto one new bitmap. The two config methods are independent of
 * the BitmapUtils instance; callers pair them when displaying.
 */
package com.raldero.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.raldero.CdjApplication;
import com.raldero.R;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;

public class BitmapHelp {
	private static BitmapUtils bitmapUtils;

	private BitmapHelp() {
	}

	/***
	 * 获取bitmapUtils实例
	 * @return BitmapUtils
	 */
	public static BitmapUtils getBitmapUtils() {
		// Created on the first call and reused afterwards, so the load-failed placeholder is
		// configured only once, here.
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(CdjApplication.getInstance());
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.picture);
		}
		return bitmapUtils;
	}

	public static BitmapDisplayConfig getBitmapDisplayConfig(int mMaxWidth, int mMaxHeight) {
		BitmapDisplayConfig bigPicDisplayConfig = getBitmapDisplayConfig();
		// Builds on the no-argument overload, so the result is RGB_565 and also capped, e.g. 800
		// by 600 limits decoding to that size.
		bigPicDisplayConfig.setBitmapMaxSize(new BitmapSize(mMaxWidth, mMaxHeight));
		return bigPicDisplayConfig;
	}

	public static BitmapDisplayConfig getBitmapDisplayConfig() {
		BitmapDisplayConfig bigPicDisplayConfig = new BitmapDisplayConfig();
		// RGB_565 stores 2 bytes per pixel with no alpha channel, half the memory of ARGB_8888, so
		// transparency is lost.
		bigPicDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		return bigPicDisplayConfig;
	}

    /**
     * 从字节中获得图片
     *
     * @param b 图片字节
     * @param inSampleSize 采样率，为0时按原图解码
     * @return 解码后的图片，字节为null时返回null
     */
    public static Bitmap getPicFromBytes(byte[] b, int inSampleSize) {
        Bitmap bitmap = null;
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inSampleSize = inSampleSize;
        // A null array returns null; inSampleSize 0 decodes at full size, while 4 turns a
        // 1600x1200 image into 400x300.
        if (b != null)
            if (inSampleSize != 0)
                bitmap = BitmapFactory.decodeByteArray(b, 0, b.length, bmpFactoryOptions);
            else
                bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
        return bitmap;
    }

    /**
	 * 獲取指定大小的Bitmap
	 * @param widthPx 宽度
	 * @param heightPx 高度
	 * @param config 图片配置
	 * @param bitmap 依次绘制到新图上的图片
	 * @return 新图
	 */
	public static Bitmap getCopyBitmap(int widthPx, int heightPx, Bitmap.Config config, Bitmap... bitmap) {
		Bitmap aleartBitmap = Bitmap.createBitmap(widthPx, heightPx, config);
		Canvas canvas = new Canvas(aleartBitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);//设置抗锯齿
		paint.setColor(android.graphics.Color.BLACK);
		Matrix matrix = new Matrix();
		// Each bitmap is drawn at the top-left with an identity matrix, later ones over earlier
		// ones, unscaled, so anything beyond widthPx by heightPx is clipped.
		for (int i = 0; i < bitmap.length; i ++) {
			canvas.drawBitmap(bitmap[i], matrix, paint);
		}
		return aleartBitmap;
	}
}
