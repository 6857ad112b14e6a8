/*
 * Shows the comments on a work, each with an avatar, nickname, time and text, plus a nested list
 * of its replies when there are any. convert casts each item to CommentsBean, and bindCommentItem
 * fills the row. Avatar taps are child clicks for the host to handle. A tap on a reply calls the
 * CommentCallback from setListener with the parent comment id and that reply.
 */
package com.selvirio.gaowei.adapter.works;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.entity.works.XueyuanWorkDetailEntity;
import com.selvirio.baselib.base.image.ImageLoader2;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.comment.CommentCallback;

import java.util.List;

public class WorksCommentAdapter extends BaseQuickAdapter{

    private Context context;
    /**
     * Overwritten each time a comment with replies is bound, so only the latest one is kept.
     */
    private WorksSubCommentAdapter subAdapter;
    /**
     * Null until setListener is called; reply taps use it.
     */
    CommentCallback listener;

    public WorksCommentAdapter(Context context, @Nullable List<XueyuanWorkDetailEntity.XycontentBean.CommentsBean> data) {
        super(R.layout.adapter_works_comment, data);
        this.context = context;
    }

    protected void bindCommentItem(BaseViewHolder helper, XueyuanWorkDetailEntity.XycontentBean.CommentsBean item){
        ImageLoader2.getInstance().loadImage(context, AppConfig.serverUrl("http://203.0.113.10:8004")+item.getPhoto(), (ImageView) helper.getView(R.id.img_user));
        helper.setText(R.id.name_user,item.getNickname());
        helper.setText(R.id.tv_date,item.getTime());
        helper.setText(R.id.tv_describe,item.getText());
        helper.addOnClickListener(R.id.img_user);
        RecyclerView recycleview = helper.getView(R.id.rv_comment);
        recycleview.setNestedScrollingEnabled(false);
        // A null reply list and an empty one both count as no replies. In that case the view is
        // set to GONE, so a recycled row cannot show an earlier comment's replies.
        if(item.getReply() != null &&item.getReply().size() > 0){//有评论显示评论，无评论不显示
            recycleview.setLayoutManager(new LinearLayoutManager(context));
            // A new adapter is built on each bind and wraps this comment's own reply list.
            subAdapter = new WorksSubCommentAdapter(item.getReply());
            subAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes item.getReply(), the same list the sub-adapter shows, so
                    // get(position) returns the reply that was tapped.
                    listener.showReply(item.getComment_id(),item.getReply().get(position));
                }
            });
            recycleview.setAdapter(subAdapter);
            recycleview.setVisibility(View.VISIBLE);
        }else {
            recycleview.setVisibility(View.GONE);
        }
    }

    public void setListener(CommentCallback callback){
        listener = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCommentItem(helper, (XueyuanWorkDetailEntity.XycontentBean.CommentsBean) item);
    }
}
