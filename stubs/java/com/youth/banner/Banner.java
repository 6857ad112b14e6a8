// Stand-in for Banner's carousel view (library not served).
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An auto-playing carousel: start() makes one ImageView per image, loads each through the image
 * loader and shows one at a time, switching every delay ms, with a row of dots for the indicator.
 */
public class Banner extends FrameLayout {

    private final List<Object> images = new ArrayList<>();
    private final List<View> slides = new ArrayList<>();
    private final LinearLayout indicator;
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    private int current;
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % slides.size());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new LinearLayout(context);
        setIndicatorGravity(BannerConfig.CENTER);
    }

    /**
     * Any value other than CENTER puts the dots at the end, so the library's LEFT setting also
     * lands right here.
     */
    public void setIndicatorGravity(int gravity) {
        int horizontal = gravity == BannerConfig.CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.END;
        indicator.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | horizontal));
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * The library's setters return the Banner for chaining; these return void.
     */
    public void setImages(List<?> imageList) {
        images.clear();
        images.addAll(imageList);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /**
     * The library's Banner pages through a swipeable ViewPager; here slides are only hidden and
     * shown by timer, with no swiping.
     */
    public void start() {
        removeCallbacks(flip);
        removeAllViews();
        slides.clear();
        indicator.removeAllViews();
        int dot = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView slide = new ImageView(getContext());
            slide.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slide.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(i), slide);
            }
            slides.add(slide);
            addView(slide, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            View mark = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFFFFFFFF);
            mark.setBackground(circle);
            LinearLayout.LayoutParams markParams = new LinearLayout.LayoutParams(dot, dot);
            markParams.setMargins(dot / 2, dot, dot / 2, dot);
            indicator.addView(mark, markParams);
        }
        addView(indicator);
        if (!slides.isEmpty()) {
            show(0);
            if (slides.size() > 1) {
                postDelayed(flip, delayTime);
            }
        }
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < slides.size(); i++) {
            slides.get(i).setVisibility(i == position ? VISIBLE : GONE);
            indicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(flip);
        if (slides.size() > 1) {
            postDelayed(flip, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }
}
