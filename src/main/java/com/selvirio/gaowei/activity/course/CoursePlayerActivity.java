/*
 * Plays a course's videos and shows its introduction and buy option. The presenter chain runs in
 * order: initView asks for course info; showCourseInfo builds the free and paid class lists, picks
 * the first class as current and asks for its pay state; showPayState updates isBought and
 * requests the video file only for a free class or a bought course; showFile turns the file id
 * into a cover image or playback. currentVideo, currentClassId, currentListType, isBought and
 * playCount are shared by these callbacks and the click handlers, which re-enter the chain through
 * loadCoursePay.
 */
package com.selvirio.gaowei.activity.course;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.v3.SuperPlayerModelWrapper;
import com.tencent.liteav.demo.play.v3.SuperPlayerVideoId;
import com.tencent.liteav.demo.play.v3.SuperVodInfoLoaderV3;
import com.tencent.rtmp.TXLiveBase;
import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.course.CourseInfoBean;
import com.selvirio.baselib.base.entity.course.CoursePayBean;
import com.selvirio.baselib.base.entity.course.CustomCourseBean;
import com.selvirio.baselib.base.entity.course.FileBean;
import com.selvirio.baselib.base.entity.player.VideoModel;
import com.selvirio.baselib.base.image.ImageLoader2;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.tv_player.video_player_model.VideoPlayerHelper;
import com.selvirio.baselib.base.utils.DensityUtils;
import com.selvirio.baselib.base.utils.StatusBarUtils2;
import com.selvirio.baselib.base.utils.ToastUtils;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.contract.course.CourseInfoContract;
import com.selvirio.gaowei.activity.login.LoginActivity;
import com.selvirio.gaowei.adapter.course.CourseInfoAdapter;
import com.selvirio.gaowei.presenter.course.CourseDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class CoursePlayerActivity extends BaseMvpActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        SuperPlayerView.OnSuperPlayerViewCallback,
        VideoPlayerHelper.Callback,
        CourseInfoContract.CourseInfoView{

    @BindView(R.id.coverImg)
    ImageView coverImg;

    private static final int MODE_LIVE = 0;
    private static final int MODE_VOD  = 1;

    CourseInfoBean courseInfo; // 课程详情
    CustomCourseBean courseBean; // 课程
    /**
     * Re-read from the player card on each full-screen switch and changed in place, so it never
     * holds stale margins between switches.
     */
    RelativeLayout.LayoutParams playerLayoutParams;
    RelativeLayout.LayoutParams coverLayoutParams;
    /**
     * Supplies the title for playback in showFile; always set together with currentClassId and
     * currentListType.
     */
    private CourseInfoBean.FreeVedioListBean currentVideo; // 当前视频

    private RelativeLayout titleLayout;
    private RecyclerView freeRecyclerView; // 试听课程
    private RecyclerView payRecyclerView; // 正式课程
    private SuperPlayerView playerView;
    private CourseInfoAdapter freeAdapter; // 试听课程适配器
    private CourseInfoAdapter payAdapter; // 正式课程适配器
    private VideoPlayerHelper playerHelper;

    @BindView(R.id.view_web)
    View view_web;
    @BindView(R.id.web_introduce)
    WebView web_introduce;
    @BindView(R.id.layout_player)
    CardView layout_player;
    @BindView(R.id.view_root)
    View view_root;
    @BindView(R.id.text_live)
    TextView text_live;
    @BindView(R.id.text_vod)
    TextView text_vod;
    @BindView(R.id.tab_1)
    ImageView tab_1;
    @BindView(R.id.tab_2)
    ImageView tab_2;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.view_list)
    View view_list;
    @BindView(R.id.view_img)
    ImageView view_img;
    @BindView(R.id.view_bottom)
    View view_bottom; // 底部Layout

    private ArrayList<VideoModel> videoList; // 播放视频列表
    /**
     * Passed as the appid of every VideoModel and SuperPlayerModel built in this class.
     */
    private int appId = 1400264129; // 腾讯云Id
    /**
     * Set to 1 only at the end of initData; addVideoToList checks it so nothing is appended before
     * initPlayer has created videoList.
     */
    private int isInitialized = 0; // 是否初始化成功
    /**
     * 0 for not bought and 1 for bought, first taken from showCourseInfo and refreshed by
     * showPayState; it gates paid-list clicks, the play icon and file loading.
     */
    int isBought = 0; // 是否购买课程
    /**
     * Stays 0 until the first file arrives, which only loads its cover; from then on it is 1 and
     * every later file is played.
     */
    private int playCount = 0; // 播放计数
    /**
     * 0 when the current class came from the free list and 1 when it came from the paid list; it
     * decides whether the pay state must allow playback.
     */
    private int currentListType = 0;
    /**
     * Empty until showCourseInfo picks a class; the emptiness check there lets a free class take
     * priority over a paid one.
     */
    private String currentClassId = ""; // 当前课程ClassId

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CoursePlayerActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_player;
    }


    /**
     * Runs from initData after courseBean is read, because the introduction path and the price
     * text both use it.
     */
    private void initViews() {
        titleLayout = findViewById(R.id.layout_title);

        freeRecyclerView = findViewById(R.id.recycler_view1); // 试听课程
        payRecyclerView = findViewById(R.id.recycler_view2); // 正式课程

        playerView = (SuperPlayerView) findViewById(R.id.superVodPlayerView);
        playerView.setPlayerViewCallback(this);

        web_introduce.setFocusable(false); // 设置该控件不能获取焦点
        coverImg.setOnClickListener(null); // 取消监听点击事件
        // Example: a course id of 12 loads the configured server base followed by
        // "/course/introduceurl?course_id=12&is_shared=0".
        loadIntroduce("/course/introduceurl?course_id=" + courseBean.getCourse_id() + "&is_shared=0"); // 加载课程介绍

        tv_order_price.setText("\uFFE5" + courseBean.getMoney());
    }


    private void initPlayer() {
        videoList = new ArrayList<>(); // 初始化播放视频列表
        playerHelper = new VideoPlayerHelper(); // 播放器助手
        playerHelper.setCallback(this); // 添加回调
        TXLiveBase.setAppID("YOUR_TENCENT_APP_ID"); // 设置APPId
    }

    @Override
    public void onPlayStateChanged(int playState) {

    }


    /**
     * Wraps the file id with appId into a SuperPlayerModel only to look up its cover; nothing is
     * played here.
     */
    private void loadCoverByFileId(String fileid) {
        VideoModel videoModel = new VideoModel();
        videoModel.appid = appId;
        videoModel.fileid = fileid;

        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = videoModel.appid;
        // 云端存储的视频ID
        model.videoId = new SuperPlayerVideoId();
        model.videoId.fileId = videoModel.fileid;

        loadVodCover(model); // 加载封面
    }

    @Override
    protected void initData(Bundle bundle) {
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must be present: initTitleBar, initViews and initView all dereference courseBean, so the
        // caller has to pass it under "courseBean".
        courseBean = (CustomCourseBean) bundle.getSerializable("courseBean");
        initTitleBar(courseBean.getName());

        requestPermissions(); // 请求相机权限和SD卡读写权限
        initViews(); // 初始化控件
        initPlayer(); // 初始化播放器
        isInitialized = 1; // 标记初始化完毕
    }

    /**
     * Queries the VOD info loader for the file's details and, on success with a non-empty cover
     * URL, shows it rounded in coverImg. Failures and empty URLs leave the cover as it was, and
     * nothing is queried when videoId is null.
     */
    public void loadVodCover(SuperPlayerModel model) {
        SuperPlayerModelWrapper wrapper = new SuperPlayerModelWrapper(model);
        if(model.videoId !=null){
            SuperVodInfoLoaderV3 loaderV3 = new SuperVodInfoLoaderV3();
            loaderV3.getVodByFileId(wrapper, new SuperVodInfoLoaderV3.OnVodInfoLoadListener() {
                @Override
                public void onFail(int errorCode, String errorMsg) {

                }

                @Override
                public void onSuccess(SuperPlayerModelWrapper model) {
                    String url = model.videoInfo.coverUrl;
                    if(!TextUtils.isEmpty(url)){
                        loadCover(url);
                    }
                }
            });
        }
    }


    private void loadCover(String coverUrl) {
        ImageLoader2.getInstance().loadRoundImage(context, coverUrl, coverImg);
    }

    /**
     * A direct videoURL takes priority and plays with its title, the quality name "原画" and any
     * alternate URLs as extra qualities; otherwise a file id becomes the videoId. With neither,
     * the model carries only appId. Files from showFile always take the file id branch.
     */
    private void playVideoModel(VideoModel videoModel) {
        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = videoModel.appid;
        if (!TextUtils.isEmpty(videoModel.videoURL)) {
            model.title = videoModel.title;
            model.url = videoModel.videoURL;
            model.qualityName = "原画";
            model.multiURLs = new ArrayList<>();
            if (videoModel.multiVideoURLs != null) {
                for (VideoModel.VideoPlayerURL videoPlayerURL : videoModel.multiVideoURLs) {
                    model.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(videoPlayerURL.url, videoPlayerURL.title));
                }
            }
        } else if (!TextUtils.isEmpty(videoModel.fileid)) {
            model.videoId = new SuperPlayerVideoId();
            model.videoId.fileId = videoModel.fileid;
        }
        playerView.playWithModel(model);
    }

    /**
     * 播放视频(不加载封面)
     */
    private void playVodWithoutCover(String fileid) {
        VideoModel videoModel = new VideoModel();
        videoModel.appid = appId;
        videoModel.fileid = fileid;
        playVideoModel(videoModel);
    }


    /**
     * 加载课程介绍
     * @param path
     */
    private void loadIntroduce(String path) {
        // The page address is the configured server base with path appended; the chrome client and
        // settings below apply to this WebView from here on.
        web_introduce.loadUrl(AppConfig.serverUrl("http://203.0.113.10:8004")+path);

        // 要想WebView能够支持JavaScript，我们还需要进行一下设置，使用如下方法获得WebView的设置类WebSettings：
        web_introduce.setWebChromeClient(chromeClient); // 当JavaScript弹出警告框时，需要设置WebChromeClient类来监听Javascript的事件
        WebSettings webSettings = web_introduce.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置可以支持Javascript，设置为true，默认是false
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 缓存处理
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置是否显示内置缩放控件
        webSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件

    }

    /**
     * 弹窗提示框
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
        // 调用JS中的alert()方法时回调此方法
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Shows the page's message in a native dialog with a single confirm button; returning
            // true tells WebView not to show its own alert.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();// 不调用下面的这个方法，网页就会卡在这个位置
            return true;
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * 开始全屏播放
     */
    @Override
    public void onStartFullScreenPlay() {
        // Full screen turns the root black, hides the title bar and drops the player card's
        // margins so it fills the screen.
        view_root.setBackgroundResource(R.color.black);
        titleLayout.setVisibility(View.GONE);
        playerLayoutParams = (RelativeLayout.LayoutParams) layout_player.getLayoutParams();
        playerLayoutParams.setMargins(0,0,0,0);
    }

    /**
     * 停止全屏播放
     */
    @Override
    public void onStopFullScreenPlay() {
        view_root.setBackgroundResource(R.color.white);
        titleLayout.setVisibility(View.VISIBLE);
        StatusBarUtils2.resetStatusBar(this); // 重置状态栏
        // 复原播放视图
        playerLayoutParams = (RelativeLayout.LayoutParams) layout_player.getLayoutParams();
        // Restores the 15 dp margins on every side, converted to pixels by DensityUtils, undoing
        // onStartFullScreenPlay.
        playerLayoutParams.setMargins(DensityUtils.dip2px(context, 15),
                DensityUtils.dip2px(context, 15),
                DensityUtils.dip2px(context, 15),
                DensityUtils.dip2px(context, 15)
        );
    }


    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onClickSmallReturnBtn() {

    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example from login or the order page, re-requests the
        // current class's pay state when a token exists, so a completed purchase hides the bottom
        // bar and lets the class's file load through showPayState.
        if(!TextUtils.isEmpty(UserSession.token)){
            ((CourseDetailPresenter)presenter).loadCoursePay(currentClassId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView.getPlayMode() != 3) {
            playerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(playerView.getPlayState() == 1){
            playerView.onResume();
            if (playerView.getPlayMode() == 3) {
                playerView.requestPlayMode(1);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerView.release();
        if (playerView.getPlayMode() != 3) {
            playerView.resetPlayer();
        }
    }

    /**
     * Asks at runtime only for the camera and external-storage write permissions not already
     * granted, under request code 100; below API 23 nothing is asked because permissions are
     * granted at install.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        100);
            }
        }
    }

    @Override
    public void showCourseInfo(final CourseInfoBean info) {
        courseInfo = info; // 课程详情
        isBought = info.getIs_buyed(); // 是否购买课程

        // The bottom bar holds the buy button, so it is shown only for an unbought course.
        if (courseInfo.getIs_buyed() == 0) { // 课程是否购买0:未购买 1:已购买
            view_bottom.setVisibility(View.VISIBLE); // 显示底部布局
        } else {
            view_bottom.setVisibility(View.GONE);
        }

        // 显示试听课程
        TextView textFreeHeader = new TextView(CoursePlayerActivity.this);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so these 15s are raw pixels, unlike the dp-converted margins
        // used for the player card.
        lp1.setMargins(15, 15, 0, 15);
        textFreeHeader.setLayoutParams(lp1);
        textFreeHeader.setGravity(Gravity.CENTER_VERTICAL);
        textFreeHeader.setTextColor(getResources().getColor(R.color.grade_gray));
        textFreeHeader.setTextSize(15);
        textFreeHeader.setText("试听课程");

        // A non-empty free list makes its first class current with type 0. Example: two free and
        // three paid classes select the first free class; no free classes leave the choice to the
        // first paid class below.
        if (info.getFree_vedio_list()!=null && info.getFree_vedio_list().size() > 0) {
            currentClassId = info.getFree_vedio_list().get(0).getClassId();
            currentVideo = info.getFree_vedio_list().get(0); // 当前视频
            currentListType = 0; // 试听课程

            freeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            freeAdapter = new CourseInfoAdapter(info.getFree_vedio_list()); // 初始化适配器
            freeAdapter.addHeaderView(textFreeHeader);
            freeRecyclerView.setAdapter(freeAdapter); // 试听适配器
            freeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // A free class is always playable, so the click only records it and asks for
                    // its pay state, which then leads to loading its file.
                    currentVideo = info.getFree_vedio_list().get(position); // 当前视频
                    currentClassId = currentVideo.getClassId();
                    currentListType = 0;
                    ((CourseDetailPresenter) presenter).loadCoursePay(currentVideo.getClassId()); // 加载课程状态
                }
            });
        }

        // 显示正式课程
        if (info.getPay_vedio_list()!=null && info.getPay_vedio_list().size() > 0) {

            // Keeps the free class chosen above if there was one, so the paid default applies only
            // when the free list is missing or empty.
            if (TextUtils.isEmpty(currentClassId)) {
                currentClassId = info.getPay_vedio_list().get(0).getClassId();
                currentVideo = info.getPay_vedio_list().get(0); // 当前视频
                currentListType = 1; // 正式课程
            }

            final TextView textPayHeader = new TextView(CoursePlayerActivity.this);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp2.setMargins(15, 15, 0, 15);
            textPayHeader.setLayoutParams(lp2);
            textPayHeader.setGravity(Gravity.CENTER_VERTICAL);
            textPayHeader.setTextColor(getResources().getColor(R.color.grade_gray));
            textPayHeader.setTextSize(15);
            textPayHeader.setText("正式课程");

            payRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            payAdapter = new CourseInfoAdapter(info.getPay_vedio_list()); // 初始化适配器
            payAdapter.addHeaderView(textPayHeader);
            payRecyclerView.setAdapter(payAdapter); // 正式适配器
            payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicks on paid classes of an unbought course only show a toast and leave the
                    // current class unchanged.
                    if (isBought == 1) { // 课程是否购买0:未购买 1:已购买
                        currentVideo = info.getPay_vedio_list().get(position); // 当前视频
                        currentClassId = currentVideo.getClassId();
                        currentListType = 1;
                        ((CourseDetailPresenter) presenter).loadCoursePay(currentVideo.getClassId()); // 加载课程状态
                    } else {
                        ToastUtils.showToast("您还未购买该课程", true);
                    }
                }
            });
        }


        // Starts the pay-state step for the chosen class; with both lists empty nothing more is
        // requested and no cover is loaded.
        if(!TextUtils.isEmpty(currentClassId)){
            ((CourseDetailPresenter) presenter).loadCoursePay(currentClassId);
        }
    }

    /**
     * 课程购买状态
     */
    @Override
    public void showPayState(CoursePayBean pay) {
        // Values other than 0 and 1 still update isBought but leave the bottom bar's visibility as
        // it was.
        isBought = pay.getIs_buyed(); // 是否购买课程

        if (pay.getIs_buyed() == 0) { // 课程是否购买0:未购买 1:已购买
            view_bottom.setVisibility(View.VISIBLE); // 显示底部布局
        } else  if (pay.getIs_buyed() == 1){
            view_bottom.setVisibility(View.GONE);
        }
        // Example: a paid class (type 1) with is_buyed 0 stops here, while a free class (type 0)
        // loads its file even when the course is not bought.
        if (currentListType == 0 || isBought == 1) { // 试听课程或已购买：加载视频
            ((CourseDetailPresenter) presenter).loadFile(currentClassId);
        }
    }

    /**
     * 视频文件
     * @param fileBean
     */
    @Override
    public void showFile(FileBean fileBean) {
        // The first file only fetches its cover; playback waits for a later showFile. Example:
        // opening a course shows the first class's cover, and tapping view_img runs loadCoursePay
        // again, so this second call hides the cover and play icon and plays the file.
        if (playCount == 0) {
            loadCoverByFileId(fileBean.getVedio_id());
            playCount++;
        } else {
            coverImg.setVisibility(View.GONE);
            view_img.setVisibility(View.GONE);
            VideoModel model = new VideoModel();
            model.appid = appId;
            // currentVideo is non-null whenever a file can be requested, because it is always set
            // together with currentClassId.
            model.title = currentVideo.getName();
            model.fileid = fileBean.getVedio_id();
            playVideoModel(model);
        }

    }

    @Override
    public void addVideoToList(final VideoModel model) {
        // The append is posted to the UI thread, and the isInitialized check keeps it from
        // touching videoList before initPlayer has created it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isInitialized == 1) {
                    videoList.add(model);
                }
            }
        });
    }

    /**
     * Starts the presenter chain; courseBean must already have been read by initData, otherwise
     * this call fails.
     */
    @Override
    protected void initView() {
        ((CourseDetailPresenter) presenter).loadCourseInfo(courseBean.getCourse_id()); // 课程详情
    }

    @Override
    public void onRefresh() {
    }

    @OnClick({R.id.text_live, R.id.text_vod, R.id.view_img, R.id.btn_buy})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_buy: // 购买课程
                // Without a token the user is sent to login with the inherited bundle; with one,
                // the course is put under "courseBean", the key CourseOrderDetailsActivity reads.
                if(TextUtils.isEmpty(UserSession.token)){
                    LoginActivity.start(context, bundle);
                } else {
                    bundle.putSerializable("courseBean", courseBean);
                    CourseOrderDetailsActivity.start(context, bundle);
                }
                break;
            // The live tab shows the introduction WebView with its tab_1 indicator, while the vod
            // tab below shows the class lists with tab_2.
            case R.id.text_live:
                tab_1.setVisibility(View.VISIBLE);
                tab_2.setVisibility(View.GONE);
                text_vod.setBackgroundResource(R.color.white);
                view_web.setVisibility(View.VISIBLE);
                view_list.setVisibility(View.GONE);
                break;
            case R.id.text_vod:
                tab_1.setVisibility(View.GONE);
                tab_2.setVisibility(View.VISIBLE);
                text_live.setBackgroundResource(R.color.white);
                view_list.setVisibility(View.VISIBLE);
                view_web.setVisibility(View.GONE);
                break;
            case R.id.view_img: // 播放图标
                // The play icon uses the same rule as list clicks and is hidden only when a
                // pay-state request is actually sent.
                if (currentListType  == 0) { // 试听课程
                    ((CourseDetailPresenter) presenter).loadCoursePay(currentClassId); // 加载课程状态
                    view_img.setVisibility(View.GONE);
                } else if(currentListType  == 1) { // 正式课程
                    if (isBought == 1) { // 课程是否购买0:未购买 1:已购买
                        ((CourseDetailPresenter) presenter).loadCoursePay(currentClassId); // 加载课程状态
                        view_img.setVisibility(View.GONE);
                    } else {
                        ToastUtils.showToast("您还未购买该课程", true);
                    }
                }
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Every cast of presenter to CourseDetailPresenter in this class depends on this returning
        // that type.
        return newCoursePresenter();
    }

    public CourseDetailPresenter newCoursePresenter() {
        return new CourseDetailPresenter();
    }
}
