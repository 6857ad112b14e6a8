/*
 * Shows course comments as an endlessly repeating list. getItemCount reports Integer.MAX_VALUE
 * whenever there is data, and getCommentAt and getItemViewType each use a modulo to fold the huge
 * position back into the real range. convert casts each item, and bindComment loads the commenter
 * photo and sets the comment text.
 */
package com.selvirio.gaowei.adapter.course;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.image.ImageLoader2;
import com.selvirio.baselib.base.entity.course.PublicClassDetailBean;
import com.selvirio.gaowei.R;

import java.util.List;

public class PublicCommentAdapter extends BaseQuickAdapter {

    Context context;

    public PublicCommentAdapter(Context context, @Nullable List<PublicClassDetailBean.CommentsBean> data) {
        super(R.layout.adapter_public_message_item, data);
        this.context = context;
    }

    @Nullable
    public PublicClassDetailBean.CommentsBean getCommentAt(int position) {
        // Wraps the position onto the data, so 3 comments and position 7 give index 1. This needs
        // a non-empty list, and getItemCount reports 0 items when the list is empty, so the list
        // asks for none.
        int index = position % getData().size();
        return (PublicClassDetailBean.CommentsBean) getData().get(index);
    }

    //绑定评论布局
    protected void bindComment(BaseViewHolder helper, PublicClassDetailBean.CommentsBean item) {
        ImageLoader2.getInstance().loadImage(context,
                AppConfig.serverUrl("http://203.0.113.10:8004") + item.getPhoto(), (ImageView) helper.getView(R.id.img_user1));
        helper.setText(R.id.tv_content1, item.getContent());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindComment(helper, (PublicClassDetailBean.CommentsBean) item);
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        return getCommentAt(position);
    }

    @Override
    public int getItemCount() {
        // 返回一个最大的数,使列表循环显示；没有评论时不显示
        return getData().isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        // 按头部与数据的总数取模
        int count = getHeaderLayoutCount() + getData().size();
        // Clamping to 1 keeps the modulo from dividing by zero when there are neither headers nor
        // data.
        count = count <= 0 ? 1 : count;
        return super.getItemViewType(position % count);
    }
}
