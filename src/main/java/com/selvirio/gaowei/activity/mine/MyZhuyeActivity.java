/*
 * Shows a user's profile page: a header with name, avatar and three counts, then a list of that
 * user's works that can be liked, unliked, opened, previewed and, in some cases, deleted. initData
 * reads which user to show from the launch extras and initView asks the SpacePresenter to load
 * that profile; the presenter answers through showProfile, showLiked, showUnliked and
 * showResponse. The position field links these callbacks: each tap records the tapped work's
 * index, and the later callback updates or removes that same work. Slot 0 of the list is a header,
 * so row refreshes use position + 1.
 */
package com.selvirio.gaowei.activity.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.statusbar.helper.StatusBarHelper;
import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.app.MyApplication;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.course.DianzanEvent;
import com.selvirio.baselib.base.entity.mine.MyZhuyeBean;
import com.selvirio.baselib.base.entity.works.CommentReplyBean;
import com.selvirio.baselib.base.entity.works.RankingBean;
import com.selvirio.baselib.base.entity.works.XueyuanWorkEntity;
import com.selvirio.baselib.base.image.ImageLoader2;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.utils.CommonUtils;
import com.selvirio.baselib.base.utils.DensityUtils;
import com.selvirio.baselib.base.view.LoadingDialogUtil;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.activity.works.WorksDetailActivity;
import com.selvirio.gaowei.adapter.mine.MyZhuyeAdapter;
import com.selvirio.gaowei.comment.CommentCallback;
import com.selvirio.gaowei.contract.mine.MineProfileContract;
import com.selvirio.gaowei.profile.SpacePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyZhuyeActivity extends BaseMvpActivity implements MineProfileContract.MineProfileView { 
    /**
     * Set from the "xycontentBean" extra. When present, initView loads this user's profile ahead
     * of rankingBean.
     */
    XueyuanWorkEntity.XycontentBean xycontentBean;
    /**
     * Set from the "rankingBean" extra. It is used only when xycontentBean is null.
     */
    RankingBean rankingBean;
    /**
     * Text shown in tv_title once the app bar is fully collapsed. initView sets it.
     */
    String title;
    boolean isSelfPage = false; //是否个人主页
    MyZhuyeAdapter adapter;
    /**
     * Index in the works list of the item last tapped. The like, delete and event callbacks all
     * act on this index.
     */
    int position;
    /**
     * Null until showProfile runs. The like, event and delete paths read it, so they rely on the
     * profile having loaded first.
     */
    MyZhuyeBean myZhuyeBean;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.ctl_title)
    CollapsingToolbarLayout ctl_title;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.img_user)
    ImageView img_user;

    @BindView(R.id.tv_work_count)
    TextView tv_work_count;

    @BindView(R.id.tv_like_count)
    TextView tv_like_count;

    @BindView(R.id.tv_score_count)
    TextView tv_score_count;

    @BindView(R.id.rv_conent)
    RecyclerView rv_conent;

    @BindView(R.id.view_tool)
    View view_tool;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * The caller's bundle becomes the extras. Pass "xycontentBean" or "rankingBean" to view
     * another user; pass neither to view your own page.
     */
    public static void start(Context context, Bundle bundle) {
        Intent starter = new Intent(context, MyZhuyeActivity.class);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    private void addAppBarListener() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // getTotalScrollRange is how far the bar can collapse. verticalOffset runs from 0
                // down to minus that range, so dy runs from 0 up to the range.
                int scrollRange = appBarLayout.getTotalScrollRange();
                int dy = Math.abs(verticalOffset);
                //按滚动比例设置标题栏背景透明度
                if (dy <= scrollRange) {
                    // Example: with scrollRange 300 and dy 150, percent is 0.5 and alpha is
                    // (int)127.5 = 127. If scrollRange is 0 the float division gives NaN, and Java
                    // casts that to alpha 0.
                    float percent = (float) dy / scrollRange;
                    view_tool.setBackgroundColor(Color.argb((int) (255 * percent), 253, 203, 118));
                }

                // The title appears only when the bar is fully collapsed. At any other offset it
                // is cleared.
                if (dy == scrollRange) {
                    tv_title.setText(title);
                } else {
                    tv_title.setText("");
                }
            }
        });
    }

    /**
     * Runs on the main thread through EventBus and applies a like change to the work at the
     * recorded position. The registration in initData makes this active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DianzanEvent(final DianzanEvent dianzanEvent) {
        //列表第0位是头部视图，所以刷新 position + 1
        if (dianzanEvent.isFlag()) {
            // Adjusts the flag and the count locally, without a new server fetch, so the counter
            // moves by exactly one.
            myZhuyeBean.getXyself().get(position).setThumbs_flag(true);
            myZhuyeBean.getXyself().get(position).setThumbs_count(myZhuyeBean.getXyself().get(position).getThumbs_count() + 1);
            adapter.notifyItemChanged(position + 1);
        } else {
            myZhuyeBean.getXyself().get(position).setThumbs_flag(false);
            myZhuyeBean.getXyself().get(position).setThumbs_count(myZhuyeBean.getXyself().get(position).getThumbs_count() - 1);
            adapter.notifyItemChanged(position + 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myzhuye;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Must be balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarHelper.setColor(this, getResources().getColor(R.color.bg_gradient_start), 0);
        // These two reads must happen before initView, which picks the profile to load from them.
        xycontentBean = (XueyuanWorkEntity.XycontentBean) bundle.getSerializable("xycontentBean");
        rankingBean = (RankingBean) bundle.getSerializable("rankingBean");
        addAppBarListener();
    }

    @Override
    public void showResponse(BaseResponseBean bean) {
        // On status 200 the work at the recorded position is dropped from the adapter. Any other
        // status leaves the list unchanged and shows a toast.
        if (bean.getStatus() == 200) {
            adapter.remove(position);
        } else {
            CommonUtils.showToast("删除失败", true);
        }
    }

    @Override
    public void showProfile(MyZhuyeBean myZhuyeBean) {
        // Saved because every later callback indexes into getXyself() of this bean.
        this.myZhuyeBean = myZhuyeBean;
        tv_name.setText(myZhuyeBean.getNickname());
        ImageLoader2.getInstance().loadImage(context, AppConfig.serverUrl("http://203.0.113.10:8004") + myZhuyeBean.getPhoto(), img_user);
        // Prefixed with "" so the numbers are passed to setText as strings.
        tv_work_count.setText("" + myZhuyeBean.getNums());
        tv_like_count.setText("" + myZhuyeBean.getThumbs());
        tv_score_count.setText("" + myZhuyeBean.getIntegral());
        rv_conent.setLayoutManager(new LinearLayoutManager(context));
        // The adapter shares the bean's works list, so changing an item here and calling
        // notifyItemChanged shows the new values. isSelfPage must already be set by initView at
        // this point.
        adapter = new MyZhuyeAdapter(context, this.myZhuyeBean.getXyself(), isSelfPage);
        adapter.setListener(new CommentCallback() {
            @Override
            public void showReply(String commentId, CommentReplyBean commentReplyBean) {
                
            }

            // Turns the image paths into LocalMedia entries by adding the server base address. It
            // then opens a preview starting at the tapped image. Example: with paths a and b and
            // position 1, the preview opens on b.
            @Override
            public void showImages(int position, List<String> list) {
                List<LocalMedia> imgList = new ArrayList<>();
                for (String temp : list) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(AppConfig.serverUrl("http://203.0.113.10:8004") + temp);
                    imgList.add(localMedia);
                }
                PictureSelector.create(MyZhuyeActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, imgList);
            }
        });
        // The header is added before the adapter is attached, which makes it occupy adapter slot
        // 0.
        adapter.addHeaderView(createWorkTitleView());
        rv_conent.setAdapter(adapter);
        adapter.bindToRecyclerView(rv_conent);
        // Shown in place of the list when the user has no works.
        adapter.setEmptyView(R.layout.layout_adapter_empty);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the index so that a DianzanEvent arriving later changes this same work.
                MyZhuyeActivity.this.position = position;
                // Puts the tapped work under the "data" key in the activity's bundle, then passes
                // that bundle on to the detail screen.
                bundle.putSerializable("data", MyZhuyeActivity.this.myZhuyeBean.getXyself().get(position));
                WorksDetailActivity.start(context, bundle);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before the switch so that showLiked, showUnliked and the delete dialog
                // all use this index.
                MyZhuyeActivity.this.position = position;
                switch (view.getId()) {
                    case R.id.tv_like:
                        // The current thumbs_flag decides the call: set means unlikeWork, unset
                        // means likeWork, both keyed by compose_id.
                        if (MyZhuyeActivity.this.myZhuyeBean.getXyself().get(position).isThumbs_flag()) {
                            ((SpacePresenter) presenter).unlikeWork(MyZhuyeActivity.this.myZhuyeBean.getXyself().get(position).getCompose_id());
                        } else {
                            ((SpacePresenter) presenter).likeWork(MyZhuyeActivity.this.myZhuyeBean.getXyself().get(position).getCompose_id(), UserSession.userInfo.getNickname());
                        }
                        break;
                    // Deleting only opens a confirmation dialog; the request is sent from the
                    // dialog's OK button.
                    case R.id.view_delete:
                        showDeleteDialog();
                        break;
                }
            }
        });
    }

    /**
     * Reuses the dialog_remind layout with its input_title hidden. OK sends deleteWork for the
     * work at the recorded position, and the answer comes back in showResponse. Cancel only closes
     * the dialog.
     */
    private void showDeleteDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View deleteView = View.inflate(context, R.layout.dialog_remind, null);
        Button btn_cancel = deleteView.findViewById(R.id.btn_cancel);
        Button btn_ok = deleteView.findViewById(R.id.btn_ok);
        View input_title = deleteView.findViewById(R.id.input_title);
        input_title.setVisibility(View.GONE);
        TextView sub_title = deleteView.findViewById(R.id.sub_title);
        sub_title.setTextSize(14);
        sub_title.setText("要删除这条作品吗？");
        btn_ok.setText("确定");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SpacePresenter) presenter).deleteWork(MyZhuyeActivity.this.myZhuyeBean.getXyself().get(position).getCompose_id());
                dialog.dismiss();
            }
        });
        dialog.setView(deleteView);
        dialog.show();
    }

    @Override
    public BasePresenter createPresenter() {
        return createSpacePresenter();
    }

    /**
     * Builds the list header: a full-width "作品" label in a font loaded from assets. It has a 15dp
     * left margin and 5dp margins above and below.
     */
    private View createWorkTitleView() {
        Typeface typeFace = Typeface.createFromAsset(MyApplication.context.getAssets(), "fonts/shuzi.ttf");
        TextView tv = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 5), 0, DensityUtils.dp2px(context, 5));
        tv.setLayoutParams(layoutParams);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextColor(getResources().getColor(R.color.gray_login));
        tv.setTextSize(20);
        tv.setText("作品");
        tv.setTypeface(typeFace);
        return tv;
    }

    /**
     * Shows the loading dialog and then picks whose profile to load. xycontentBean is tried first,
     * then rankingBean, then the signed-in user. Only the last case sets isSelfPage, and that is
     * the only case whose title is "我的主页".
     */
    @Override
    protected void initView() {
        LoadingDialogUtil.showLoading(this);
        if (xycontentBean != null) {
            // Concatenating with "" turns a null nickname into the text "null" rather than passing
            // null on.
            title = xycontentBean.getNickname() + "";
            ((SpacePresenter) presenter).loadProfile(xycontentBean.getUsername());
        } else if (rankingBean != null) {
            title = rankingBean.getNickname() + "";
            ((SpacePresenter) presenter).loadProfile(rankingBean.getUsername());
        } else {
            isSelfPage = true;
            title = "我的主页";
            ((SpacePresenter) presenter).loadProfile(UserSession.userId);
        }
    }

    public SpacePresenter createSpacePresenter() {
        return new SpacePresenter();
    }

    @Override
    public void showLiked() {
        // Presenter callback after a like succeeds. Same local update as DianzanEvent with the
        // flag set, applied to the recorded position.
        myZhuyeBean.getXyself().get(position).setThumbs_flag(true);
        myZhuyeBean.getXyself().get(position).setThumbs_count(myZhuyeBean.getXyself().get(position).getThumbs_count() + 1);
        adapter.notifyItemChanged(position + 1);
    }

    @Override
    public void showUnliked() {
        // Presenter callback after an unlike succeeds. It clears the flag and lowers the count by
        // one for the recorded position.
        myZhuyeBean.getXyself().get(position).setThumbs_flag(false);
        myZhuyeBean.getXyself().get(position).setThumbs_count(myZhuyeBean.getXyself().get(position).getThumbs_count() - 1);
        adapter.notifyItemChanged(position + 1);
    }

    @Override
    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from EventBus, so no DianzanEvent is delivered after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}
