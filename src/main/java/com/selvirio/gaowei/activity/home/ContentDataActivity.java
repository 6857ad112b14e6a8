/*
 * Builds the detail screen in two phases. initData registers for EventBus events, reads the
 * composition from the bundle and fills the text views. initView then asks the presenter to load
 * the live counts for that composition id. initView dereferences composition, so it depends on
 * initData having run first. Collect and like taps go to LoginActivity when no session token
 * exists, and to the presenter otherwise. A UserInfoEntity posted on the bus, such as after a
 * login, triggers the same content reload.
 */
package com.selvirio.gaowei.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.UserInfoEntity;
import com.selvirio.baselib.base.entity.home.CompostionEntity;
import com.selvirio.baselib.base.entity.home.ContentDataEntity;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.utils.CommonUtils;
import com.selvirio.baselib.base.view.MyTextView;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.activity.login.LoginActivity;
import com.selvirio.gaowei.contract.home.HomeContract;
import com.selvirio.gaowei.presenter.home.CompositionDetailPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail screen for the composition passed in as "contentData". Counts, like state and collect
 * state come from the presenter through showContent, showLikeResult and showCollectResult.
 */
public class ContentDataActivity extends BaseMvpActivity implements HomeContract.HomeView {
    @BindView(R.id.tv_content)
    MyTextView tv_content;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_collect)
    ImageView img_collect;
    @BindView(R.id.tv_browsed)
    TextView tv_browsed;
    @BindView(R.id.btn_like)
    ImageView btn_like;
    @BindView(R.id.like_count)
    TextView like_count;

    /**
     * Set once from the bundle. Its liked count is then overwritten by showContent and adjusted by
     * showLikeResult.
     */
    CompostionEntity composition;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_contentdata;
    }

    /**
     * Needs composition to be non-null, which only initData arranges.
     */
    @Override
    protected void initView() {
        ((CompositionDetailPresenter) presenter).loadContent(composition.getComposition_id());
    }

    public static void start(Context context, Bundle bundle){
        Intent intent=new Intent(context, ContentDataActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Paired with the unregister in onDestroy. Without it LoingEvent is never delivered and
        // the screen does not refresh after a login.
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent status bar flag only exists from API 19 on, hence the version check.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The entry must be present. getSerializable returns null when it is missing, and the next
        // lines then dereference composition.
        composition= (CompostionEntity) bundle.getSerializable("contentData");
        Typeface typeface =Typeface.createFromAsset(context.getAssets(),"fonts/pinyin.ttf");
        title.setText(composition.getType());
        tv_content.setTypeface(typeface);
        // Two ideographic spaces indent the first line of the body text.
        tv_content.setText("　　"+composition.getContent());
        tv_title.setText(composition.getTitle());

        // Author, source and the date formatted as year/month/day are joined by ideographic spaces
        // into one line.
        tv_describe.setText(composition.getAuthor()+"　"+composition.getSource()+"　"+ CommonUtils.formatTimestamp(composition.getDate(),"yyyy/MM/dd"));
    }

    // reload the content once the user has logged in
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoingEvent(UserInfoEntity userInfoEntity){
        ((CompositionDetailPresenter) presenter).loadContent(composition.getComposition_id());
    }

    @OnClick({R.id.btn_back,R.id.view_like,R.id.btn_collect})
    @Override
    public void onClick(View v) {
        // Back finishes the screen. The other two cases need a logged-in session.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_collect:
                // An empty token counts as logged out. The activity's own bundle is passed on to
                // the login screen.
                if (TextUtils.isEmpty(UserSession.token)) {
                    LoginActivity.start(context,bundle);
                } else {
                    ((CompositionDetailPresenter) presenter).toggleCollect(composition.getComposition_id());
                }
                break;
            case R.id.view_like:
                if (TextUtils.isEmpty(UserSession.token)) {
                    LoginActivity.start(context,bundle);
                } else {
                    ((CompositionDetailPresenter) presenter).toggleLike(composition.getComposition_id());
                }
                break;
        }
    }

    @Override
    public void showContent(ContentDataEntity data) {
        tv_browsed.setText("阅读 "+data.getBrowsed_count());
        like_count.setText(data.getLiked_count()+"");
        // Seeds the local count with the server value, so later like toggles count up or down from
        // it.
        composition.setLiked(data.getLiked_count());
        // is_collects 0 shows the uncollected icon; any other value shows the collected one.
        if (data.getIs_collects()==0){
            img_collect.setImageDrawable(getResources().getDrawable(R.drawable.nocollect));
        }else
            img_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect));
        // is_liked 0 gets the same drawable and gray color that a 202 reply sets. Any other value
        // gets the pair that a 201 reply sets. The two methods must stay consistent.
        if (data.getIs_liked()==0) {
            btn_like.setImageDrawable(getResources().getDrawable(R.drawable.hasliked));
            like_count.setTextColor(getResources().getColor(R.color.gray_browser));
        } else {
            btn_like.setImageDrawable(getResources().getDrawable(R.drawable.btn_like));
            like_count.setTextColor(getResources().getColor(R.color.red_like));
        }

    }

    /**
     * Like-toggle result: 201 adds one to the local count, 202 takes one off, and any other status
     * changes nothing. The count starts from the one showContent loaded, not a reload.
     */
    @Override
    public void showLikeResult(BaseResponseBean responseBean) {
        if (responseBean.getStatus()== 201) {
            CommonUtils.showToast("点赞成功",true);
            // For example, a loaded count of 5 becomes 6 here; after a later 202 reply it returns
            // to 5.
            composition.setLiked(composition.getLiked()+1);
            btn_like.setImageDrawable(getResources().getDrawable(R.drawable.btn_like));
            like_count.setText(composition.getLiked()+"");
            like_count.setTextColor(getResources().getColor(R.color.red_like));
        } else if (responseBean.getStatus()==202) {
            CommonUtils.showToast("取消成功",true);
            composition.setLiked(composition.getLiked()-1);
            btn_like.setImageDrawable(getResources().getDrawable(R.drawable.hasliked));
            like_count.setText(composition.getLiked()+"");
            like_count.setTextColor(getResources().getColor(R.color.gray_browser));
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery before the activity is gone.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void showCollectResult(BaseResponseBean response) {
        // Only the icon changes. Unlike likes, no count is tracked for collects.
        if (response.getStatus()== 201) {
            CommonUtils.showToast("收藏成功",true);
            img_collect.setImageDrawable(getResources().getDrawable(R.drawable.collect));
        } else if (response.getStatus()==202) {
            CommonUtils.showToast("取消成功",true);
            img_collect.setImageDrawable(getResources().getDrawable(R.drawable.nocollect));
        }

    }


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }
    /**
     * The casts in this class require the presenter to be a CompositionDetailPresenter, which this
     * factory guarantees.
     */
    public CompositionDetailPresenter newPresenter(){
        return new CompositionDetailPresenter();
    }
}
