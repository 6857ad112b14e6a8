/*
 * Shows one student work passed in through the launching Bundle, loads its detail through
 * WorkDetailPresenter, and lets the user like, unlike, comment on the work or reply to a comment.
 * initData reads the work and binds the header and image grid, then initView asks the presenter
 * for the detail, and the presenter answers through showWorkContent, which fills the teacher
 * comment, the likers and the shared comments list. After each successful comment, reply, like or
 * unlike, the detail is loaded again, so the screen redraws from fresh data. replyMode,
 * replyCommentId and replyNickname carry the reply target from a comment tap or showReply to
 * submitComment.
 */
package com.selvirio.gaowei.activity.works;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.UserInfoEntity;
import com.selvirio.baselib.base.entity.course.DianzanEvent;
import com.selvirio.baselib.base.entity.works.CommentReplyBean;
import com.selvirio.baselib.base.entity.works.XueyuanWorkDetailEntity;
import com.selvirio.baselib.base.entity.works.XueyuanWorkEntity;
import com.selvirio.baselib.base.image.ImageLoader2;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.utils.CommonUtils;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.activity.login.LoginActivity;
import com.selvirio.gaowei.activity.mine.MyZhuyeActivity;
import com.selvirio.gaowei.adapter.works.OneImageAdapter;
import com.selvirio.gaowei.adapter.works.WorksCommentAdapter;
import com.selvirio.gaowei.comment.CommentCallback;
import com.selvirio.gaowei.contract.homework.WorkDetailContract;
import com.selvirio.gaowei.works.WorkDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorksDetailActivity extends BaseMvpActivity implements WorkDetailContract.WorkDetailView, CommentCallback {

    @BindView(R.id.img_user)
    ImageView img_user;

    @BindView(R.id.name_user)
    TextView name_user;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_describe)
    TextView tv_describe;

    @BindView(R.id.rv_image)
    RecyclerView rv_image;

    @BindView(R.id.tv_ls)
    TextView tv_ls;

    @BindView(R.id.view_teacher)
    View view_teacher;

    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;

    @BindView(R.id.tv_all_like)
    TextView tv_all_like;

    @BindView(R.id.et_comment)
    EditText et_comment;

    @BindView(R.id.view_btn_like)
    View view_btn_like;

    @BindView(R.id.img_like)
    ImageView img_like;

    @BindView(R.id.view_pinglun_delete)
    View view_pinglun_delete;

    @BindView(R.id.tv_reply_name)
    TextView tv_reply_name;

    /**
     * The work read from the bundle key "data"; its thumbs_flag is the local like state that picks
     * both the icon and the like or unlike action.
     */
    XueyuanWorkEntity.XycontentBean workContent;
    OneImageAdapter imageAdapter;
    WorksCommentAdapter commentAdapter;

    /**
     * Only when true does tapping the avatar open MyZhuyeActivity.
     */
    boolean isFirst = false;

    /**
     * The same list object is handed to commentAdapter, so it is only cleared and refilled in
     * place and never reassigned.
     */
    List<XueyuanWorkDetailEntity.XycontentBean.CommentsBean> comments=new ArrayList<>();
    CommentReplyBean replyBean;
    /**
     * Rebuilt from the work's image paths on every granted preview.
     */
    List<LocalMedia> localMedia=new ArrayList<>();

    // 0-评论作品 1-回复评论 2-教师评论
    int replyMode=0;
    /**
     * Set only when a top-level comment is sent; showWorkContent then scrolls to the last comment.
     */
    private boolean submitting = false;
    private String replyNickname="";
    private String replyCommentId="";
    String thumbsNames = "";
    /**
     * One instance is reused for every post, with its flag overwritten just before each post.
     */
    DianzanEvent likeEvent=new DianzanEvent();

    /**
     * The bundle must hold the work under "data" as XueyuanWorkEntity.XycontentBean and may hold
     * "isFirst".
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WorksDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xueyuan_work_detail;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Registration is paired with unregister in onDestroy and is what lets LoingEvent receive
        // UserInfoEntity posts.
        EventBus.getDefault().register(this);
        workContent = (XueyuanWorkEntity.XycontentBean) bundle.getSerializable("data");
        isFirst = bundle.getBoolean("isFirst", false);

        bindWorkView();
        initCommentList();
    }

    /**
     * Asks for storage permission and, once it is granted, builds a LocalMedia entry for each
     * image path prefixed with the configured server base URL, then opens the external preview at
     * the tapped position; position indexes the same image list the grid adapter shows.
     */
    private void showImagePreview(int position) {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        localMedia.clear();
                        for (String path : workContent.getContent().getImages()) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(AppConfig.serverUrl("http://203.0.113.10:8004") + path);
                            this.localMedia.add(localMedia);
                        }
                        PictureSelector.create(WorksDetailActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .openExternalPreview(position, localMedia);
                    } else {
                        // Denial only shows a toast, and no preview opens.
                        CommonUtils.showToast("请打开此应用读写权限", true);
                    }
                });
    }

    private void initCommentList() {
        rv_comment.setNestedScrollingEnabled(false);
        rv_comment.setLayoutManager(new LinearLayoutManager(context));
        commentAdapter = new WorksCommentAdapter(context, comments);
        commentAdapter.setListener(this);
        rv_comment.setAdapter(commentAdapter);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    view.getId();

            }
        });
        // Tapping a comment switches the input to reply mode aimed at that comment's id and
        // nickname, and shows the reply bar so the user can cancel.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                et_comment.setHint("回复~"+comments.get(position).getNickname());
                focusEditText(et_comment);
                replyMode=1;
                replyNickname=comments.get(position).getNickname();
                replyCommentId=comments.get(position).getComment_id();

                tv_reply_name.setText(replyNickname);
                view_pinglun_delete.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fills the header from the passed-in work alone, so it shows before the presenter returns the
     * detail.
     */
    private void bindWorkView() {
        ImageLoader2.getInstance().loadImage(context, AppConfig.serverUrl("http://203.0.113.10:8004") + workContent.getPhoto(), img_user);
        name_user.setText(workContent.getNickname());
        tv_date.setText(workContent.getTime());

        tv_describe.setText(workContent.getContent().getText());

        // Picks the grid from the image count: 1 image gives a single column, 2 or 4 give two
        // columns, and any other count, including 0, 3 or 9, gives three columns with the matching
        // item layout.
        if (workContent.getContent().getImages().size() == 1) {
            rv_image.setLayoutManager(new LinearLayoutManager(context));
            imageAdapter = new OneImageAdapter(context, R.layout.adapter_one_img, workContent.getContent().getImages());
        } else if (workContent.getContent().getImages().size() == 4 || workContent.getContent().getImages().size() == 2) {
            rv_image.setLayoutManager(new GridLayoutManager(context, 2));
            imageAdapter = new OneImageAdapter(context, R.layout.adapter_two_img, workContent.getContent().getImages());
        } else {
            rv_image.setLayoutManager(new GridLayoutManager(context, 3));
            imageAdapter = new OneImageAdapter(context, R.layout.adapter_three_img, workContent.getContent().getImages());
        }

        rv_image.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showImagePreview(position);
            }
        });
    }

    @Override
    public void showImages(int pos, List<String> images) {

    }

    /**
     * Makes the field focusable in touch mode, gives it focus and asks the input method to show
     * the soft keyboard for it.
     */
    public void focusEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * The like button stays hidden until the first detail arrives, and then becomes visible.
     */
    @Override
    public void showWorkContent(XueyuanWorkDetailEntity.XycontentBean bean) {
        view_btn_like.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(bean.getTeacher_comment())) {
            view_teacher.setVisibility(View.VISIBLE);

            // A teacher name of 2 characters gives a span from 0 to 3, which covers the name and
            // the full-width colon but not the comment text.
            SpannableStringBuilder spannable = new SpannableStringBuilder(bean.getTeacher_name() + "：" + bean.getTeacher_comment());
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.course_title));
            // colour the teacher's name and the colon
            spannable.setSpan(span, 0, bean.getTeacher_name().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_ls.setText(spannable);
        } else {
            view_teacher.setVisibility(View.GONE);
        }

        // The icon follows workContent's flag, which showLiked and showUnliked set before reloading,
        // not the loaded bean.
        if (workContent.isThumbs_flag()) {
            img_like.setImageDrawable(getResources().getDrawable(R.drawable.icon_small_like));
        } else {
            img_like.setImageDrawable(getResources().getDrawable(R.drawable.icon_small_nolike));
        }

        // Liker nicknames are joined with commas, so a list of "a" and "b" shows "a,b"; an empty
        // or null list clears the text but leaves the view's visibility unchanged.
        if (bean.getThumbs_nicknames() != null&&bean.getThumbs_nicknames().size()>0) {

            tv_all_like.setVisibility(View.VISIBLE);
            thumbsNames = org.apache.commons.lang3.StringUtils.join(bean.getThumbs_nicknames(), ",");
            tv_all_like.setText(thumbsNames);
        } else {
            tv_all_like.setText("");
        }

        // The list is cleared and refilled rather than replaced, so the adapter keeps seeing the
        // same list.
        comments.clear();
        comments.addAll(bean.getComments());
        if (submitting) {
            rv_comment.scrollToPosition(comments.size() - 1);
        }
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Called back from the comment adapter when a reply inside a comment is tapped; the reply's
     * from_userid becomes both the hint and the name later passed to replyComment, while commentId
     * keeps the parent comment.
     */
    @Override
    public void showReply(String commentId, CommentReplyBean replyBean) {
        et_comment.setHint("回复~ "+replyBean.getFrom_userid());
        focusEditText(et_comment);
        replyMode=1;
        this.replyBean=replyBean;
        replyNickname=this.replyBean.getFrom_userid();
        replyCommentId=commentId;

        tv_reply_name.setText(replyNickname);
        view_pinglun_delete.setVisibility(View.VISIBLE);
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Uses workContent, so it depends on initData having stored it first.
     */
    @Override
    protected void initView() {
        ((WorkDetailPresenter) presenter).loadWorkDetail(workContent.getCompose_id());
    }

    @Override
    public void showCommented() {
        CommonUtils.showToast("评论成功", true);
        comments.clear();
        commentAdapter.notifyDataSetChanged();
        ((WorkDetailPresenter) presenter).loadWorkDetail(workContent.getCompose_id());
        et_comment.setText("");
    }

    /**
     * Same reload as showCommented, with the reply-success toast.
     */
    @Override
    public void showReplied() {
        CommonUtils.showToast("回复成功", true);
        comments.clear();
        commentAdapter.notifyDataSetChanged();
        ((WorkDetailPresenter) presenter).loadWorkDetail(workContent.getCompose_id());
        et_comment.setText("");
    }

    @Override
    public void showLiked() {
        workContent.setThumbs_flag(true);
        ((WorkDetailPresenter) presenter).loadWorkDetail(workContent.getCompose_id());
        likeEvent.setFlag(true);
        EventBus.getDefault().post(likeEvent);
    }

    /**
     * Mirror of showLiked for an unlike: the flag is cleared locally and false is broadcast.
     */
    @Override
    public void showUnliked() {
        workContent.setThumbs_flag(false);
        ((WorkDetailPresenter) presenter).loadWorkDetail(workContent.getCompose_id());
        likeEvent.setFlag(false);
        EventBus.getDefault().post(likeEvent);
    }

    /**
     * Wired by the generated binding, which forwards clicks from all five ids here.
     */
    @OnClick({R.id.btn_back, R.id.img_user,R.id.view_btn_like,R.id.btn_send,R.id.btn_reply_delete})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_back:
                finish();
                break;
            case R.id.img_user:
                // Reuses the inherited bundle and adds the work under "xycontentBean" for the
                // profile page.
                if (isFirst) {
                    bundle.putSerializable("xycontentBean", workContent);
                    MyZhuyeActivity.start(context, bundle);
                }
                break;
            case R.id.view_btn_like:
                // Without a token the user is sent to login, with this activity's simple name
                // under "activity".
                if (TextUtils.isEmpty(UserSession.token)) {
                    bundle.putString("activity", WorksDetailActivity.class.getSimpleName());
                    LoginActivity.start(context, bundle);
                } else {
                    // The current flag picks the action: a liked work calls unlikeWork, and an
                    // unliked one calls likeWork with the user's nickname.
                    if (workContent.isThumbs_flag()) {
                        ((WorkDetailPresenter) presenter).unlikeWork(workContent.getCompose_id());
                    } else {
                        ((WorkDetailPresenter) presenter).likeWork(workContent.getCompose_id(), UserSession.userInfo.getNickname());
                    }
                }
                break;
            case R.id.btn_send:
                if (TextUtils.isEmpty(UserSession.token)) {
                    bundle.putString("activity", WorksDetailActivity.class.getSimpleName());
                    LoginActivity.start(context, bundle);
                } else {
                    submitComment();
                }
                break;
            // Cancelling a reply resets replyMode to 0 and restores the default hint;
            // replyCommentId and replyNickname keep their old values but are not read in mode 0.
            case R.id.btn_reply_delete:
                view_pinglun_delete.setVisibility(View.GONE);
                replyMode=0;
                                et_comment.setHint("快来评价一下作品吧～");

                break;
        }
    }

    /**
     * Does nothing when there is no token or the text is empty. In mode 1 it sends a reply to
     * replyCommentId; otherwise a user whose role is the teacher string is switched to mode 2, and
     * the work comment is sent with the current mode.
     */
    private void submitComment() {
        if (!TextUtils.isEmpty(UserSession.token)) {
                String content = et_comment.getText().toString();
                if (!TextUtils.isEmpty(content)) {

                    if (replyMode==1) {
                        ((WorkDetailPresenter) presenter).replyComment(replyCommentId, content, this.replyNickname);

                    } else {
                        if (UserSession.userInfo != null && UserSession.userInfo.getRole().equals("教师")) {
                            replyMode=2;
                        }
                        // Only this top-level path sets submitting, so replies never trigger the
                        // scroll to the end.
                        submitting = true;
                        ((WorkDetailPresenter) presenter).commentWork(workContent.getCompose_id(), replyMode, content);
                    }

                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any UserInfoEntity posted on the bus closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoingEvent(UserInfoEntity entity) {
        this.finish();
    }

    public WorkDetailPresenter newPresenter() {
        return new WorkDetailPresenter();
    }

}
