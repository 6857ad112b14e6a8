/*
 * Shows one course's introduction page in a WebView and lets the user buy it, play it, share it to
 * WeChat or call for help. initData reads the CustomCourseBean passed under "courseBean", sets the
 * title, registers the WeChat API and loads the page. onStart asks the CoursePresenter for the
 * course info when a session token is set, and a pay state reaching showPayState switches between
 * the study button and the buy and trial buttons. Clicks from the layout buttons and from the
 * share popup all pass through onClick, which puts the course into the shared bundle for the next
 * screen.
 */
package com.selvirio.gaowei.activity.course;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.course.CoursePayBean;
import com.selvirio.baselib.base.entity.course.CustomCourseBean;
import com.selvirio.baselib.base.entity.course.FileBean;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.utils.CommonUtils;
import com.selvirio.gaowei.R;
import com.selvirio.gaowei.activity.login.LoginActivity;
import com.selvirio.gaowei.contract.course.CourseDetailContract;
import com.selvirio.gaowei.presenter.course.CoursePresenter;

public class CourseDetailsActivity extends BaseMvpActivity  implements CourseDetailContract.CourseDetailView {
    @BindView(R.id.btn_right)
    ImageView btn_right;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progress_web)
    ProgressBar progress_web;
    @BindView(R.id.btn_study)
    TextView btn_study;
    @BindView(R.id.btn_shiting)
    Button btn_shiting;
    @BindView(R.id.btn_buy)
    Button btn_buy;
    /**
     * Set in initData from the launching bundle and read by the title, the page address, the share
     * message, onStart and every button that opens another screen, so it must be non-null before
     * any of them run.
     */
    CustomCourseBean course;

    /**
     * Replaced on each showSharePopup; the share and cancel cases in onClick dismiss it, so those
     * cases only work once a popup has been shown.
     */
    private PopupWindow sharePopup;
    /**
     * Created and registered in initData; shareToWeChat sends through it.
     */
    private IWXAPI wxApi;

    /**
     * Shows the progress bar when a page starts loading and hides it when the page finishes;
     * onProgressChanged fills it in between.
     */
    private WebViewClient webViewClient = new WebViewClient()
    {
        @Override
        public void onPageFinished(WebView view, String url)
        {
            progress_web.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            progress_web.setVisibility(View.VISIBLE);
        }

    };

    /**
     * Builds a webpage share of this course, with its name as title, its subtitle as description
     * and the app logo as thumbnail, and sends it through wxApi. Any exception is printed and the
     * share is dropped.
     */
    private void shareToWeChat(int type) {
        try {
            WXWebpageObject webPage = new WXWebpageObject();
            // The shared address carries is_shared=1, while the page loaded inside the app carries
            // is_shared=0.
            webPage.webpageUrl = "http://course.example:8004/course/introduce?course_id=" + course.getCourse_id()+"&is_shared=1";
            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.title = course.getName();
            msg.description =   course.getSubtitle();
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.yu_logo);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A transaction string taken from the current time in milliseconds tags the request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // Type 0 goes to a chat, any other value goes to the timeline: the friend button
            // passes 0 and gets WXSceneSession, and the moments button passes 1 and gets
            // WXSceneTimeline.
            req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WebChromeClient webChromeClient = new WebChromeClient()
    {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result)
        {
            // Page alerts appear as a native dialog that cannot be cancelled and whose single
            // button only closes it.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message)
                    .setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The alert is confirmed at once, so the page script goes on without waiting for the
            // dialog to close. Returning true tells the WebView that the alert was handled here.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            // newProgress runs from 0 to 100 and drives progress_web directly.
            progress_web.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * Callers must put a CustomCourseBean under "courseBean" in bundle, because initData casts
     * that entry and uses it at once.
     */
    public static void start(Context from, Bundle bundle) {
        Intent intent = new Intent(from,CourseDetailsActivity.class);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    /**
     * Dims the whole activity window: 0.7 while the share popup is up, and 1.0 again when it is
     * dismissed.
     */
    private void setWindowAlpha(Float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void loadWebPage(String url){
        // The path is appended to the base that AppConfig.serverUrl returns. For example, initData
        // passes "/course/introduce?course_id=" plus the id plus "&is_shared=0".
        webview.loadUrl(AppConfig.serverUrl("http://203.0.113.1:8004") +url);
        webview.setWebChromeClient(webChromeClient);
        webview.setWebViewClient(webViewClient);
        WebSettings webseting =   webview.getSettings();
        webseting.setJavaScriptEnabled(true); //设置是否允许JavaScript执行 默认的是false.
        // Without a cache the page is fetched from the network on every load.
        webseting.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置缓存模式
        webseting.setSupportZoom(true); // 支持缩放,默认为true。是下面那个的前提。
        webseting.setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        // Pinch zoom stays on through the built-in controls, while their on-screen buttons are
        // hidden.
        webseting.setDisplayZoomControls(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void initData(Bundle bundle) {
        // If the bundle has no "courseBean" entry, course.getName() on the next line throws.
        course=(CustomCourseBean) bundle.getSerializable("courseBean");
        initTitleBar(course.getName());
        // The title bar's right button opens the share popup through onClick.
        btn_right.setVisibility(View.VISIBLE);
        // wxApi must be created and registered before shareToWeChat sends through it.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        loadWebPage("/course/introduce?course_id=" + course.getCourse_id()+"&is_shared=0");
    }

    @Override
    public void showResponse(BaseResponseBean baseBeanResponse) {
    }

    @Override
    public void showPayState(CoursePayBean coursePayBean) {
        // When is_buyed is 1, only the study button shows. Any other value, for example 0, shows
        // buy and trial and hides study.
        if(coursePayBean.getIs_buyed()==1){
            btn_study.setVisibility(View.VISIBLE);
            btn_buy.setVisibility(View.GONE);
            btn_shiting.setVisibility(View.GONE);
        }else {
            btn_study.setVisibility(View.GONE);
            btn_buy.setVisibility(View.VISIBLE);
            btn_shiting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFile(FileBean fileBean) {
    }

    @Override
    public BasePresenter createPresenter() {
        // onStart casts presenter to CoursePresenter, so this must keep returning one.
        return createCoursePresenter();
    }


    public CoursePresenter createCoursePresenter() {
        return new CoursePresenter();
    }

    /**
     * 分享弹窗
     **/
    private void showSharePopup() {
        // The popup is rebuilt on every open. Its friend, moments and cancel views send their
        // clicks to this activity's onClick, which handles their ids.
        View contextView = LayoutInflater.from(context).inflate(R.layout.popupwindow_share, null);
        sharePopup = new PopupWindow(contextView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setContentView(contextView);
        // 调暗背景窗口
        setWindowAlpha(0.7f);
        View share_friend=contextView.findViewById(R.id.share_weixin_friend);//微信好友
        View share_space=contextView.findViewById(R.id.share_weixin_space);//朋友圈
        contextView.findViewById(R.id.share_cancel).setOnClickListener(this);

        share_friend.setOnClickListener(this);
        share_space.setOnClickListener(this);

        contextView = LayoutInflater.from(context).inflate(R.layout.activity_course_detail, null, false);
        // Restoring the alpha in the dismiss listener covers every way the popup closes, including
        // the three popup cases in onClick.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 在dismiss中恢复透明度
                setWindowAlpha(1.0f);
            }
        });
        // Shown at the bottom of the screen with no offset.
        sharePopup.showAtLocation(contextView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    @OnClick({R.id.btn_buy,R.id.btn_kefu,R.id.btn_right,R.id.btn_study,R.id.btn_shiting})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_buy:
                // Without a session token the user goes to login, carrying the current bundle,
                // instead of to the order screen.
                if(TextUtils.isEmpty(UserSession.token)){
                    LoginActivity.start(context,bundle);
                }else {
                    bundle.putSerializable("courseBean",course);
                    CourseOrderDetailsActivity.start(context, bundle);
                }
                break;
            case R.id.btn_kefu:
                showContactDialog();
                break;
            case R.id.btn_right:
                showSharePopup();
                break;
            // Trial and study open the same player with the same bundle.
            case R.id.btn_shiting:
                bundle.putSerializable("courseBean",course);
                CoursePlayerActivity.start(context, bundle);
                break;
            case R.id.btn_study:
                bundle.putSerializable("courseBean",course);
                CoursePlayerActivity.start(context, bundle);
                break;
            // The share cases arrive only from the popup views wired up in showSharePopup.
            case R.id.share_weixin_friend:
                shareToWeChat(0);
                sharePopup.dismiss();
                break;
            case R.id.share_weixin_space:
                shareToWeChat(1);
                sharePopup.dismiss();
                break;
            case R.id.share_cancel:
                sharePopup.dismiss();
                break;
        }
    }
    /**
     * Requests CALL_PHONE through rxPermissions. If it is granted the call starts at once;
     * otherwise a toast asks the user to turn the permission on.
     */
    public void checkCallPermission(){
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    if (granted) {
                        // 已经获取权限
                        callPhone();
                    } else {
                        CommonUtils.showToast("请打开此权限", true);
                    }

                });
    }
    public void callPhone() {
        // ACTION_CALL places the call directly rather than opening the dialer, which is why
        // CALL_PHONE is requested first. The number comes from UserSession.phone.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + UserSession.phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 联系客服弹窗
     **/
    private void showContactDialog() {
        // Cancel closes the dialog; OK starts the permission check and then the call.
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_remind, null);
        Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        Button okBtn = (Button) view.findViewById(R.id.btn_ok);
        cancelBtn.setOnClickListener(new View.OnClickListener() { // 取消按钮
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() { // 确定按钮
            @Override
            public void onClick(View v) {
                checkCallPermission();
            }
        });
        dlg.setView(view);
        dlg.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the course info is requested again each time the screen comes
        // back while a token exists. Without a token no request is made.
        if(!TextUtils.isEmpty(UserSession.token)){
            ((CoursePresenter)presenter).loadCourseInfo(course.getCourse_id());
        }
    }

}
