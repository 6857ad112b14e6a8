/*
 * Shows each image path in the list as a rounded image, in the row layout the caller chooses.
 * convert casts each item to String, and loadImage appends it to the value returned by
 * AppConfig.serverUrl and hands the result to ImageLoader2 for the img_one view.
 */
package com.selvirio.gaowei.adapter.works;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.image.ImageLoader2;
import com.selvirio.gaowei.R;

import java.util.List;

public class OneImageAdapter extends BaseQuickAdapter{

    private Context context;

    /**
     * resId selects the row layout, and every layout passed in must contain an img_one ImageView.
     */
    public OneImageAdapter(Context context,int resId, @Nullable List<String> data) {
        super(resId, data);
        this.context = context;
    }

    protected void loadImage(BaseViewHolder helper,String url){
        ImageLoader2.getInstance().loadRoundImage(context, AppConfig.serverUrl("http://203.0.113.10:8004")+url, (ImageView) helper.getView(R.id.img_one));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        loadImage(helper, (String) item);
    }
}
