/*
 * Fills custom course rows with name, subtitle, price, up to three enrollee avatars and an
 * enrollment count. convert casts each raw item to CustomCourseBean and passes it to bindCourse.
 * getItem is routed through getCourseAt so callers get the same typed lookup. A number typeface is
 * loaded once per adapter from the application assets and applied to the price on every bind.
 */
package com.selvirio.gaowei.adapter.course;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.app.MyApplication;
import com.selvirio.baselib.base.image.ImageLoader2;
import com.selvirio.baselib.base.entity.course.CustomCourseBean;
import com.selvirio.gaowei.R;

import java.util.List;

public class CustomCourseAdapter extends BaseQuickAdapter {

    /**
     * Created while the adapter is constructed, so MyApplication.context must already be set
     * before any adapter is built.
     */
    Typeface typeface = Typeface.createFromAsset(
            MyApplication.context.getAssets(), "fonts/shuzi.ttf");

    public CustomCourseAdapter(@Nullable List data) {
        super(R.layout.adapter_custom_course, data);
    }

    @Nullable
    public CustomCourseBean getCourseAt(int position) {
        return (CustomCourseBean) super.getItem(position);
    }

    //绑定课程布局
    protected void bindCourse(BaseViewHolder helper, CustomCourseBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_subtitle, item.getSubtitle());
        // Concatenating with an empty string turns the money value into text, so 99 becomes "99".
        helper.setText(R.id.tv_price, item.getMoney() + "");

        // Holders are recycled, so all three avatars are hidden and the count emptied first, then
        // set again only for photos this item has; otherwise a row could keep another row's.
        helper.getView(R.id.img1).setVisibility(View.GONE);
        helper.getView(R.id.img2).setVisibility(View.GONE);
        helper.getView(R.id.img3).setVisibility(View.GONE);
        helper.setText(R.id.tv_person, "");

        helper.setTypeface(R.id.tv_price,typeface);

        // A null or empty photo list leaves every avatar hidden and tv_person empty.
        if (item.getUser_photo() != null && item.getUser_photo().size() > 0) {
            // Each avatar URL is the AppConfig server base joined with the photo path taken from
            // the list.
            ImageLoader2.getInstance().loadImage(mContext,
                    AppConfig.serverUrl("http://203.0.113.10:8004") + item.getUser_photo().get(0), (ImageView) helper.getView(R.id.img1));
            
            // With exactly one photo the count gets three leading spaces. The deeper branches
            // overwrite it without them, so two photos and 12 orders give "12人已报名".
            helper.setText(R.id.tv_person, "   " + item.getOrder_count() + "人已报名");

            helper.setVisible(R.id.img1, true);
            // Each nested check adds one more avatar. Three or more photos show all three avatars,
            // and any photos beyond the third are ignored.
            if (item.getUser_photo() != null && item.getUser_photo().size() > 1) {
                helper.setVisible(R.id.img2, true);
                helper.setText(R.id.tv_person, item.getOrder_count() + "人已报名");
                ImageLoader2.getInstance().loadImage(mContext,
                        AppConfig.serverUrl("http://203.0.113.10:8004") + item.getUser_photo().get(1), (ImageView) helper.getView(R.id.img2));

                if (item.getUser_photo() != null && item.getUser_photo().size() > 2) {
                    helper.setVisible(R.id.img3, true);
                    helper.setText(R.id.tv_person, item.getOrder_count() + "人已报名");
                    ImageLoader2.getInstance().loadImage(mContext,
                            AppConfig.serverUrl("http://203.0.113.10:8004") + item.getUser_photo().get(2), (ImageView) helper.getView(R.id.img3));
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCourse(helper, (CustomCourseBean) item);
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        return getCourseAt(position);
    }
}
