package com.selvirio.baselib.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.image.ImageLoader2;

import java.util.List;

public class ImageGridView extends BaseImageGridView {
    private Context context;
    private int itemPosition;

    public ImageGridView(Context context) {
        this(context, null);
    }

    public ImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    /**
     * Image clicks are ignored in this grid.
     */
    @Override
    protected void onImageClick(int position, String url, List<String> urls, ImageView imageView) {
    }

    @Override
    protected void loadImage(int position, RatioImageView imageView, String url) {
        // The path is appended as is to the server setting's host and port, so it must carry its own leading
        // slash. Nothing loads without a context.
        if (context != null)
            ImageLoader2.getInstance().displayImage(context, AppConfig.serverUrl("http://203.0.113.10:8004") + url, imageView);
    }

    /**
     * The value is only stored; nothing in this class reads it.
     */
    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

}
