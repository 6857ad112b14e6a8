package com.selvirio.baselib.base.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e.g;
import com.bumptech.glide.load.b.i;
import com.bumptech.glide.load.d.a.w;
import com.bumptech.glide.load.d.c.c_2;

public class ImageLoader2 {
    public static ImageLoader2 instance;
    public static g requestOptions;

    private ImageLoader2() {}
    public static ImageLoader2 getInstance() {
        if (instance == null) {
            instance = new ImageLoader2();
            requestOptions = new g().b(i.e);

        }
        return instance;
    }

    /**
     * 图片普通加载
     * @param context
     * @param url
     * @param iv
     */
    public void loadImage(Context context, String url, ImageView iv) {
        d_2.c(context)
                .b(url)
                .a(requestOptions.s())
                .a(new c_2().c(500))
                .a(iv);
    }


    /**
     * 图片加载-圆角
     * @param context
     * @param url
     * @param iv
     */
    public void loadRoundImage(Context context, String url, ImageView iv) {
        d_2.c(context)
                .b(url)
                .a(ImageLoader2.requestOptions.a(new w(10)))
                .a(new c_2().c(500))
                .a(iv);
    }
}
