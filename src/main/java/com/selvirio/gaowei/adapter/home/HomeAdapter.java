/*
 * Binds article entries to home list rows. convert casts each item to CompostionEntity, and
 * bindEntity sets the title, content, source and collect count. A number typeface is loaded once
 * per adapter from the application assets and applied to the collect count.
 */
package com.selvirio.gaowei.adapter.home;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvirio.baselib.base.app.MyApplication;
import com.selvirio.baselib.base.entity.home.CompostionEntity;
import com.selvirio.gaowei.R;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter {

    Typeface typeface = Typeface.createFromAsset(
            MyApplication.context.getAssets(), "fonts/shuzi.ttf");

    public HomeAdapter(@Nullable List data) {
        super(R.layout.adapter_home_content, data);
    }

    //绑定文章列表项布局
    protected void bindEntity(BaseViewHolder helper, CompostionEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_source, item.getSource());
        helper.setTypeface(R.id.tv_collect, typeface);

        TextView tvSource = helper.getView(R.id.tv_source);
        // The source label background is reset to the shape_text_label drawable on every bind,
        // read through the resources of the row view's own context.
        tvSource.setBackground(helper.itemView.getContext().getResources().getDrawable(R.drawable.shape_text_label));
        // The count is turned into text by concatenation, so 8 collects show "8".
        helper.setText(R.id.tv_collect, item.getCollects_count() + "");
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindEntity(helper, (CompostionEntity) item);
    }
}
