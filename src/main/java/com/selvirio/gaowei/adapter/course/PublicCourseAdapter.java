/*
 * Binds public class entries. convert casts each item to PublicCourseBean, and bindCourse sets a
 * status badge from the state, loads the banner with Glide and fills content, time, listener count
 * and comment count. The number typeface is loaded once in the constructor and applied to both
 * counts on each bind.
 */
package com.selvirio.gaowei.adapter.course;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.app.MyApplication;
import com.selvirio.baselib.base.entity.course.PublicCourseBean;
import com.selvirio.gaowei.R;

import java.util.List;

public class PublicCourseAdapter extends BaseQuickAdapter {

    private Context context;
    Typeface typeface;

    public PublicCourseAdapter(Context context, @Nullable List<PublicCourseBean> data) {
        super(R.layout.adapter_public_class, data);
        this.context = context;
        typeface = Typeface.createFromAsset(MyApplication.context.getAssets(), "fonts/shuzi.ttf");
    }

    //绑定课程布局
    protected void bindCourse(BaseViewHolder helper, PublicCourseBean item) {
        // States 0, 1 and 2 each select their own badge drawable. Any other value leaves the image
        // the holder already shows.
        switch (item.getState()) {
            case 0:
                helper.setImageResource(R.id.img_kaike, R.drawable.ic_weikaike);
                break;
            case 1:
                helper.setImageResource(R.id.img_kaike, R.drawable.ic_zhibozhong);
                break;
            case 2:
                helper.setImageResource(R.id.img_kaike, R.drawable.ic_yikaike);
                break;
        }
        // The banner path is appended to the AppConfig server base before Glide loads it into the
        // thumbnail.
        Glide.with(context).load(AppConfig.serverUrl("http://203.0.113.10:8004") + item.getBanner()).into((ImageView) helper.getView(R.id.img_thumb));
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_date, item.getTime());
        // Both counts are turned into text by concatenation with an empty string, so 15 listeners
        // show as "15".
        helper.setText(R.id.tv_st, item.getAudio() + "");
        helper.setText(R.id.tv_pl, item.getComments() + "");

        helper.setTypeface(R.id.tv_st, typeface);
        helper.setTypeface(R.id.tv_pl, typeface);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCourse(helper, (PublicCourseBean) item);
    }
}
