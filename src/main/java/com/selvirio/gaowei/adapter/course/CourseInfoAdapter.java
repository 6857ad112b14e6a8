/*
 * Binds each free video entry to a course row, with a trial-listening badge for type 0 and a
 * numbered badge for other types.
 */
package com.selvirio.gaowei.adapter.course;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvirio.baselib.base.entity.course.CourseInfoBean;
import com.selvirio.gaowei.R;

import java.util.List;

public class CourseInfoAdapter extends BaseQuickAdapter {

    public CourseInfoAdapter(@Nullable List data) {
        super(R.layout.adapter_course_info, data);
    }

    protected void fillItem(BaseViewHolder helper, CourseInfoBean.FreeVedioListBean item) {
        helper.setText(R.id.tv_course_title, item.getName());
        if (item.getType() == 0) {
            //试听标签
            helper.setBackgroundRes(R.id.tv_course_type, R.drawable.shape_shiting_corner);
        } else {
            //显示序号
            helper.setBackgroundRes(R.id.tv_course_type, R.drawable.shape_course_index_corner);
            // The number shown is the holder's adapter position turned into text, so position 3
            // shows "3".
            helper.setText(R.id.tv_course_type, "" + helper.getAdapterPosition());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The base adapter passes items untyped, so each element of the data list must be a
        // FreeVedioListBean or this cast throws ClassCastException.
        fillItem(helper, (CourseInfoBean.FreeVedioListBean) item);
    }
}
