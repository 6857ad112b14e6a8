/*
 * Wraps Glide with three loading styles, circular, rounded-corner and plain, each fading into the
 * given ImageView over 500 ms. The shared RequestOptions is created only inside getInstance, so
 * the loaders must be reached through that singleton.
 */
package com.selvirio.baselib.base.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class ImageLoader2 {
    public static ImageLoader2 instance;
    public static RequestOptions requestOptions;

    private ImageLoader2() {}
    public static ImageLoader2 getInstance() {
        if (instance == null) {
            instance = new ImageLoader2();
            // Automatic disk caching is applied only by loadImage; the other two methods do not
            // use these options.
            requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        }
        return instance;
    }

    /**
     * 图片加载-圆形
     * @param context
     * @param url
     * @param iv
     */
    public void loadImage(Context context, String url, ImageView iv) {
        // Glide.with ties the request to the context's lifecycle, so the load is paused or cleared
        // along with that activity or fragment.
        Glide.with(context)
                .load(url)
                .apply(requestOptions.circleCrop())
                .transition(new DrawableTransitionOptions().crossFade(500))
                .into(iv);
    }


    /**
     * 图片加载-圆角
     * @param context
     * @param url
     * @param iv
     */
    public void loadRoundImage(Context context, String url, ImageView iv) {
        // RoundedCorners takes its radius in pixels, so the 10 looks larger or smaller depending
        // on screen density.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .transition(new DrawableTransitionOptions().crossFade(500))
                .into(iv);
    }

    /**
     * 图片加载-原图
     */
    public void displayImage(Context context, String url, ImageView iv) {
        Glide.with(context)
                .load(url)
                .transition(new DrawableTransitionOptions().crossFade(500))
                .into(iv);
    }
}
