/*
 * Shows a list of work posts with their text, a two-line timestamp, like and comment counts, a
 * like icon that matches the item's like flag, and a nested grid of images. For each row, convert
 * casts the item to XueyuanWorkEntity.XycontentBean and passes it to bindWorkItem. Taps on the
 * like count are child clicks for the host to handle, and so are taps on the delete view when
 * deletion is enabled. Image taps go to the CommentCallback given through setListener, which has
 * to be set before an image is tapped.
 */
package com.selvirio.gaowei.adapter.mine;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvirio.baselib.base.app.MyApplication;
import com.selvirio.baselib.base.entity.works.XueyuanWorkEntity;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.adapter.works.OneImageAdapter;
import com.selvirio.gaowei.comment.CommentCallback;

import java.util.List;

public class MyZhuyeAdapter extends BaseQuickAdapter{

    private Context context;
    /**
     * Set once in the constructor; when true, every row shows its delete view and reports clicks
     * on it.
     */
    boolean deletable = false;
    /**
     * Loaded once in the constructor from the app assets and applied to the date text of every
     * row.
     */
    Typeface typeface;
    /**
     * Replaced by a new adapter for that row's images on each bind, so it only refers to the most
     * recently bound row's adapter.
     */
    OneImageAdapter imageAdapter;
    /**
     * Stays null until setListener is called; image taps in every nested grid use it.
     */
    CommentCallback listener;

    public MyZhuyeAdapter(Context context, @Nullable List<XueyuanWorkEntity.XycontentBean> data, boolean deletable) {
        super(R.layout.adapter_myzhuye, data);
        this.context = context;
        this.deletable = deletable;
        // The assets come from the application context, not from the context passed in.
        typeface = Typeface.createFromAsset(MyApplication.context.getAssets(),"fonts/shuzi.ttf");
    }

    protected void bindWorkItem(BaseViewHolder helper, XueyuanWorkEntity.XycontentBean item){
        helper.setTypeface(R.id.tv_date,typeface);
        helper.setText(R.id.tv_describe,item.getContent().getText());
        // Each space becomes a newline, so a value of the form "A B" shows A above B.
        helper.setText(R.id.tv_date,item.getTime().replace(" ","\n"));
        helper.setText(R.id.tv_like,""+item.getThumbs_count());
        helper.setText(R.id.tv_comment,""+item.getComment_count());
        TextView tv_like = helper.getView(R.id.tv_like);
        // Registered as a child click so the host's child click listener handles the like; this
        // adapter only draws the current state.
        helper.addOnClickListener(R.id.tv_like);
        // Both branches set the icon and text color because row views are recycled; if one branch
        // were missing, a row would keep the previous item's like state.
        if(item.isThumbs_flag()){//已点赞
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_small_like);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_like.setCompoundDrawables(drawable,null,null,null);
            tv_like.setTextColor(context.getResources().getColor(R.color.red_like));
        }else if(!item.isThumbs_flag()){//未点赞
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_small_nolike);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_like.setCompoundDrawables(drawable,null,null,null);
            tv_like.setTextColor(context.getResources().getColor(R.color.text_gray));
        }

        RecyclerView rv_image = helper.getView(R.id.rv_image);
        // Nested scrolling is off so the image grid does not scroll by itself inside the outer
        // list.
        rv_image.setNestedScrollingEnabled(false);
        // The layout depends on the image count. One image gives a single column with
        // adapter_one_img. Two or four images give a two-column grid with adapter_two_img, so four
        // form a 2x2 block. Any other count, including 0, 3 and 5, gives three columns with
        // adapter_three_img.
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
        // The else branch uses GONE, so the delete view takes up no space when deletion is off.
        if(deletable){
            helper.setVisible(R.id.view_delete,true);
            helper.addOnClickListener(R.id.view_delete);
        }else {
            helper.getView(R.id.view_delete).setVisibility(View.GONE);
        }
    }

    public void setListener(CommentCallback callback){
        listener = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindWorkItem(helper, (XueyuanWorkEntity.XycontentBean) item);
    }
}
