/*
 * Abstract LinearLayout with only the attribute constructor. Subclasses implement two callbacks:
 * one loads a url into a RatioImageView at a given position, and one handles a tap, receiving the
 * tapped position and url together with the full url list and the tapped view.
 */
package com.selvirio.baselib.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 图片宫格：子类决定如何加载图片、如何响应点击
 */
public abstract class BaseImageGridView extends LinearLayout {

    public BaseImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void onImageClick(int position, String url, List<String> urls, ImageView imageView);

    protected abstract void loadImage(int position, RatioImageView imageView, String url);
}
