/*
 * Wraps the Universal Image Loader singleton to show network images in ImageViews. Each public
 * loader picks placeholder drawables for the loading, empty-URI and failure states plus a
 * displayer, builds DisplayImageOptions through a private builder, then calls displayImage on the
 * shared instance. All builders cache in memory and on disk; two also stretch the image to the
 * view size. Loaders that pass the shared AnimateFirstDisplayListener fade an image in only the
 * first time its URI finishes loading in the process, tracked in a static list.
 */
package com.raldero.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.raldero.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * @Description 获取图片工具类
 */
public class ImageLoaderUtil {

    /**
     * Created eagerly; every static loader reads the ImageLoader reference and the fade listener
     * from this one object.
     */
    static ImageLoaderUtil instance = new ImageLoaderUtil();
    // 声明 ImageLoader 型成员变量
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * 加载截切边缘的图片
     */
    public static void loadImage(ImageView iv,// 用来显示图片的ImageView
                                            String imgUrl) {// 网络图片的url

        // Re-fetches the loader if the field was set to null; only loadImage and
        // loadImageWithoutDefault make this check.
        if (instance.imageLoader == null) {
            instance.imageLoader = ImageLoader.getInstance();
        }

        // The same car_default drawable covers loading, empty URI and failure;
        // SimpleBitmapDisplayer shows the bitmap as decoded, without rounding.
        DisplayImageOptions options = instance.getOptionsRound(new SimpleBitmapDisplayer(), R.drawable.car_default,
                R.drawable.car_default, R.drawable.car_default);

        // A null listener means no fade-in for these images.
        instance.imageLoader.displayImage(imgUrl, iv, options, null);
    }

    /**
     * 加载截切边缘的图片
     */
    public static void loadImageWithoutDefault(ImageView iv,
                                             String imgUrl) {
        if (instance.imageLoader == null) {
            instance.imageLoader = ImageLoader.getInstance();
        }
        // A resource id of 0 disables the placeholder for all three states, so no drawable is
        // applied while loading or on failure.
        DisplayImageOptions options = instance.getOptionsRound(new SimpleBitmapDisplayer(), 0, 0, 0);
        instance.imageLoader.displayImage(imgUrl, iv, options, null);
    }

    /**
     * 加载频道图片
     */
    public static void loadChannelIcon(ImageView iv,// 用来显示图片的ImageView
                                       String imgUrl) {// 网络图片的url
        // Corner radius 100 px, so an icon up to 200 px across is drawn as a circle.
        DisplayImageOptions options = instance.getOptionsRound(new RoundedBitmapDisplayer(100), R.drawable.ic_launcher,
                R.drawable.ic_launcher, R.drawable.ic_launcher);
        // Passing the shared listener gives a one-time fade-in per URI.
        instance.imageLoader.displayImage(imgUrl, iv, options, instance.animateFirstListener);
    }

    /**
     * 普通图片的加载（未实现，不做任何处理）
     */
    public static void loadImageCommon(ImageView iv, String imgUrl) {
    }

    /**
     * Same settings as getOptionsRound but without a displayer, so the library's default displayer
     * applies.
     */
    private DisplayImageOptions getOptions(int StubImage, int EmptyImage,
                                           int FailImage) {
        return new DisplayImageOptions.Builder().showStubImage(StubImage) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(EmptyImage) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(FailImage) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .build() // 创建配置过的DisplayImageOptions对象
                ;
    }

    /**
     * 处理圆角
     */
    private DisplayImageOptions getOptionsRound(BitmapDisplayer bd, int StubImage,
                                                int EmptyImage, int FailImage) {
        // EXACTLY_STRETCHED scales the decoded image to the target view size, enlarging small
        // images as well as shrinking large ones.
        return new DisplayImageOptions.Builder().showStubImage(StubImage) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(EmptyImage) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(FailImage) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)

                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .displayer(bd).build() // 创建配置过的DisplayImageOptions对象
                ;
    }

    /**
     * 加载用车的图标
     */
    public static void loadUsrLoge(ImageView iv, String imgUrl) {
        // Uses the overload with a displayer: rounded 8 px corners, but no imageScaleType, so the
        // loader's default scaling applies instead of stretching.
        DisplayImageOptions options = instance.getOptions(
                new RoundedBitmapDisplayer(8), R.drawable.ic_launcher,
                R.drawable.ic_launcher, R.drawable.ic_launcher);

        instance.imageLoader.displayImage(imgUrl, iv, options,
                instance.animateFirstListener);
    }

    /**
     * 处理图片的动画效果
     */
    private DisplayImageOptions getOptions(BitmapDisplayer bd, int StubImage,
                                           int EmptyImage, int FailImage) {
        return new DisplayImageOptions.Builder().showStubImage(StubImage) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(EmptyImage) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(FailImage) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .displayer(bd)
                .build() // 创建配置过的DisplayImageOptions对象
                ;
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Synchronized because loading callbacks may come from different threads; it grows with
         * each new URI and nothing shown here removes entries.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            // A null bitmap is skipped; the cast holds because every loader here passes an
            // ImageView.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // contains scans the linked list, so the cost grows with the number of distinct
                // URIs shown.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // Fades the view in over 500 ms; later loads of the same URI appear at once.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
