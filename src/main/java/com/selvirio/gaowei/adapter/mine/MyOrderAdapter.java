/*
 * Binds each order entry to the adapter_myorder row layout. For every shown row, convert casts the
 * raw item to CustomCourseBean and passes it to bindOrderItem, which writes the order id, course
 * name, subtitle and money into the row's text views.
 */
package com.selvirio.gaowei.adapter.mine;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvirio.baselib.base.entity.course.CustomCourseBean;
import com.selvirio.gaowei.R;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter{

    public MyOrderAdapter(@Nullable List data) {
        super(R.layout.adapter_myorder, data);
    }

    protected void bindOrderItem(BaseViewHolder helper,CustomCourseBean item){
        helper.setText(R.id.tv_order_number,item.getOrder_id());
        helper.setText(R.id.tv_course_title,item.getName());
        helper.setText(R.id.tv_course_subtitle,item.getSubtitle());
        // The money value is joined to a yuan sign as text, so no number formatting or rounding
        // happens here.
        helper.setText(R.id.tv_price,"￥"+item.getMoney());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOrderItem(helper, (CustomCourseBean) item);
    }
}
