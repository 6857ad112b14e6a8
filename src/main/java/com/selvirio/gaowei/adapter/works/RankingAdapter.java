/*
 * Lists ranked users with a photo, nickname, rank number and like count. convert casts each item
 * to RankingBean, and bindRankItem fills the row. The photo is loaded through ImageLoader2 from a
 * path appended to AppConfig.serverUrl, and the count is drawn in a font loaded from the assets.
 */
package com.selvirio.gaowei.adapter.works;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvirio.baselib.base.app.MyApplication;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.entity.works.RankingBean;
import com.selvirio.baselib.base.image.ImageLoader2;
import com.selvirio.gaowei.R;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter{

    private Context context;
    Typeface typeface;

    public RankingAdapter(Context context, @Nullable List<RankingBean> data) {
        super(R.layout.adapter_ranking, data);
        this.context = context;
        // Loaded once here rather than on every bind; the same Typeface is applied to count_rank
        // in every row.
        typeface = Typeface.createFromAsset(MyApplication.context.getAssets(),"fonts/shuzi.ttf");
    }

    protected void bindRankItem(BaseViewHolder helper, RankingBean item){
        ImageLoader2.getInstance().loadImage(context, AppConfig.serverUrl("http://203.0.113.10:8004")+item.getPhoto(), (ImageView) helper.getView(R.id.img_rank));
        helper.setText(R.id.tv_name,item.getNickname());
        // The shown rank is the adapter position plus 4, so position 0 shows 4 and position 6
        // shows 10. This list never shows a rank below 4.
        helper.setText(R.id.tv_rank,""+(helper.getAdapterPosition()+4));
        helper.setText(R.id.count_rank,""+item.getThumbs());
        helper.setTypeface(R.id.count_rank,typeface);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRankItem(helper, (RankingBean) item);
    }
}
