/*
 * Shows the feed of work posts. Each row has the author's avatar and name, the time, the text,
 * like and comment counts, a like icon matching the item's like flag, an optional highlighted
 * teacher comment and a nested image grid. convert casts each item to XycontentBean, and
 * bindWorkItem does all the binding. Like and avatar taps are child clicks for the host; image
 * taps go to the CommentCallback from setListener. The inner SpacesItemDecoration sets left and
 * top offsets for a three-column grid and uses the outer adapter's context.
 */
package com.selvirio.gaowei.adapter.works;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.entity.works.XueyuanWorkEntity;
import com.selvirio.baselib.base.image.ImageLoader2;
import com.selvirio.baselib.base.utils.DensityUtils;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.comment.CommentCallback;

import java.util.List;

public class XueyuanWorkAdapter extends BaseQuickAdapter{

    private Context context;
    /**
     * Replaced on every bind, so it only refers to the most recently bound row's image adapter.
     */
    OneImageAdapter imageAdapter;
    /**
     * Null until setListener is called; it is used when an image is tapped.
     */
    CommentCallback listener;

    public XueyuanWorkAdapter(Context context, @Nullable List<XueyuanWorkEntity.XycontentBean> data) {
        super(R.layout.adapter_xueyuan_work, data);
        this.context = context;
    }

    protected void bindWorkItem(BaseViewHolder helper, XueyuanWorkEntity.XycontentBean item){
        // The photo path is appended to the value returned by AppConfig.serverUrl to build the
        // image address.
        ImageLoader2.getInstance().loadImage(context, AppConfig.serverUrl("http://203.0.113.10:8004")+item.getPhoto(), (ImageView) helper.getView(R.id.img_user));
        helper.setText(R.id.name_user,item.getNickname());
        helper.setText(R.id.tv_date,item.getTime());
        // Both counts are made visible on every bind, so a recycled row that had them hidden shows
        // them again.
        helper.setVisible(R.id.tv_comment,true);
        helper.setVisible(R.id.tv_like,true);
        helper.setText(R.id.tv_describe,item.getContent().getText());
        helper.setText(R.id.tv_like,""+item.getThumbs_count());
        helper.setText(R.id.tv_comment,""+item.getComment_count());
        TextView tv_like = helper.getView(R.id.tv_like);
        // Both ids are child clicks; the host tells them apart by view id in its child click
        // listener.
        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.img_user);
        // Both branches set the icon and text color so that recycled rows never keep the previous
        // item's like state.
        if(item.isThumbs_flag()){//已点赞
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_small_like);
            // setCompoundDrawables only draws a drawable that has bounds, so the bounds are set to
            // its intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_like.setCompoundDrawables(drawable,null,null,null);
            tv_like.setTextColor(context.getResources().getColor(R.color.red_like));
        }else if(!item.isThumbs_flag()){//未点赞
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_small_nolike);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_like.setCompoundDrawables(drawable,null,null,null);
            tv_like.setTextColor(context.getResources().getColor(R.color.text_gray));
        }
        // TextUtils.isEmpty treats null and an empty string the same way, so either one hides the
        // teacher comment block.
        if(!TextUtils.isEmpty(item.getTeacher_comment())){
            helper.getView(R.id.view_dianping).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_dianping,item.getTeacher_name()+"："+item.getTeacher_comment());

            // The color span covers the teacher name and the one colon character after it. For a
            // 3-character name it colors indexes 0 to 3 and leaves the comment text in the default
            // color. With EXCLUSIVE_EXCLUSIVE, text inserted later at either edge does not take
            // the color.
            SpannableStringBuilder style = new SpannableStringBuilder(item.getTeacher_name()+"："+item.getTeacher_comment());
            //设置字体颜色
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.course_title)),0,item.getTeacher_name().length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_dianping, style);
        }else {
            // Set to GONE so rows without a teacher comment leave no space for it.
            helper.getView(R.id.view_dianping).setVisibility(View.GONE);
        }

        RecyclerView rv_image = helper.getView(R.id.rv_image);
        // Nested scrolling is off so the image grid does not scroll by itself inside the outer
        // list.
        rv_image.setNestedScrollingEnabled(false);
        // One image gives a single column; two or four images give a two-column grid; any other
        // count, including 0, 3 and 5 or more, gives three columns. Each case uses its own row
        // layout.
        if(item.getContent().getImages().size() == 1){
            rv_image.setLayoutManager(new LinearLayoutManager(context));
            imageAdapter = new OneImageAdapter(context, R.layout.adapter_one_img, item.getContent().getImages());
        }else if(item.getContent().getImages().size() == 4 || item.getContent().getImages().size() == 2){
            rv_image.setLayoutManager(new GridLayoutManager(context,2));
            imageAdapter = new OneImageAdapter(context, R.layout.adapter_two_img, item.getContent().getImages());
        }else {
            rv_image.setLayoutManager(new GridLayoutManager(context,3));
            imageAdapter = new OneImageAdapter(context, R.layout.adapter_three_img, item.getContent().getImages());
        }
        rv_image.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped index together with this row's whole image list, which was
                // captured from item at bind time.
                listener.showImages(position,item.getContent().getImages());
            }
        });
    }

    public void setListener(CommentCallback callback){
        listener = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindWorkItem(helper, (XueyuanWorkEntity.XycontentBean) item);
    }

    /**
     * It is an inner, non-static class so it can read the outer adapter's context for the dp
     * conversion, which means creating one needs an XueyuanWorkAdapter instance.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * The pixel offset added per column: column 0 gets 0, column 1 gets spacing and column 2
         * gets twice that.
         */
        private int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * The column is the adapter position mod 3. With spacing 8, position 4 is in column 1 and
         * gets a left offset of 8, and position 5 gets 16. Items at position 3 or higher, meaning
         * rows after the first, get a top gap; the first row gets none. Only left and top are set,
         * and right and bottom are left as they are.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            //设置左边距
            if (((parent.getChildAdapterPosition(view)) % 3) == 0) {
                outRect.left = 0;
            } else if ((parent.getChildAdapterPosition(view) % 3) == 1) {
                outRect.left = spacing;
            } else {
                outRect.left = spacing * 2;
            }
            //设置顶部
            if (parent.getChildAdapterPosition(view) >= 3) {
                // 10dp is converted to pixels with the outer adapter's context through
                // DensityUtils.
                outRect.top = DensityUtils.dp2px(context, 10);
            } else {
                outRect.top = 0;
            }
        }
    }
}
