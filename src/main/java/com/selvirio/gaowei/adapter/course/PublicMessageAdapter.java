/*
 * Renders public class messages in two layouts chosen by item type: type 1 uses the text layout
 * and type 2 uses the audio layout. The constructor registers both layouts and derives bubble
 * width limits from the screen width. bindMessage fills the avatar and name for either type. For
 * type 1 it shows text or an image; for type 2 it writes a formatted duration and sizes the audio
 * bubble from it.
 */
package com.selvirio.gaowei.adapter.course;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.image.ImageLoader2;
import com.selvirio.baselib.base.entity.course.PublicMessageBean;
import com.selvirio.gaowei.R;

import java.util.List;

public class PublicMessageAdapter extends BaseMultiItemQuickAdapter {

    private Context context;
    /**
     * Bubble limits in pixels are 70% and 25% of the default display width, so a 1080 px wide
     * screen gives 756 and 270.
     */
    private int maxBubbleWidth;
    private int minBubbleWidth;

    public PublicMessageAdapter(Context context, List<PublicMessageBean> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.adapter_message_text);
        addItemType(2, R.layout.adapter_message_audio);

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        Log.e("widthPix", outMetrics.widthPixels + "");
        //最大最小宽度
        maxBubbleWidth = (int) (outMetrics.widthPixels * 0.7F);
        minBubbleWidth = (int) (outMetrics.widthPixels * 0.25F);
    }

    //将秒转换成 x'\"的样式
    public String formatDuration(int duration) {
        // Minutes and seconds are not padded, so 45 gives 45" and 125 gives 2'5".
        if (duration < 60) {//小于60秒
            return duration + "\"";
        } else {//大于60秒
            String m = (duration / 60) + "";
            String s = (duration % 60) + "";
            return m + "'" + s + "\"";
        }
    }

    //绑定消息数据布局
    protected void bindMessage(BaseViewHolder helper, PublicMessageBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                ImageLoader2.getInstance().loadImage(context,
                        AppConfig.serverUrl("http://203.0.113.10:8004") + item.getPhoto(), (ImageView) helper.getView(R.id.img_teacher));

                helper.setText(R.id.tv_name, item.getPerson());
                // Message type "0" shows the text view and hides the image. Type "1" does the
                // reverse and loads the URL as given, without the server base. Other values leave
                // both views as they were.
                if (item.getType().equals("0")) {
                    helper.getView(R.id.img_content).setVisibility(View.GONE);
                    helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_content, item.getText());
                } else if (item.getType().equals("1")) {
                    helper.getView(R.id.img_content).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_content).setVisibility(View.GONE);
                    Glide.with(context).load(item.getUrl()).into((ImageView) helper.getView(R.id.img_content));
                }

                break;
            case 2:
                //头像和名字
                ImageLoader2.getInstance().loadImage(context,
                        AppConfig.serverUrl("http://203.0.113.10:8004") + item.getPhoto(), (ImageView) helper.getView(R.id.img_teacher));

                helper.setText(R.id.tv_name, item.getPerson());

                //设置时间
                if (!TextUtils.isEmpty(item.getAudio_time())) {
                    // The audio time must be a whole number of seconds written as text, or
                    // parseInt throws NumberFormatException.
                    helper.setText(R.id.tv_time, formatDuration(Integer.parseInt(item.getAudio_time())));
                }

                RelativeLayout rlAudio = helper.getView(R.id.view_container);

                RelativeLayout.LayoutParams rlAudioParams =
                        (RelativeLayout.LayoutParams) rlAudio.getLayoutParams();
                if (!TextUtils.isEmpty(item.getAudio_time())) {
                    //设置播放布局宽度
                    rlAudioParams.width = Math.min(maxBubbleWidth, (int) (minBubbleWidth + maxBubbleWidth / 130f * Integer.parseInt(item.getAudio_time())));
                }
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMessage(helper, (PublicMessageBean) item);
    }
}
