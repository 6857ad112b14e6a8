/*
 * Shows the replies under one comment. convert casts each item to CommentReplyBean, and
 * bindReplyItem writes the from-user field, the to-user field and the reply text into the row.
 */
package com.selvirio.gaowei.adapter.works;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvirio.baselib.base.entity.works.CommentReplyBean;
import com.selvirio.gaowei.R;

import java.util.List;

public class WorksSubCommentAdapter extends BaseQuickAdapter{

    public WorksSubCommentAdapter(@Nullable List data) {
        super(R.layout.adapter_works_subcomment, data);
    }

    protected void bindReplyItem(BaseViewHolder helper,CommentReplyBean item){
        // The from and to user id values are set as text directly, with no lookup.
        helper.setText(R.id.tv_from,item.getFrom_userid());
        helper.setText(R.id.tv_goal,item.getTo_userid());
        helper.setText(R.id.tv_content,item.getTo_text());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindReplyItem(helper, (CommentReplyBean) item);
    }
}
