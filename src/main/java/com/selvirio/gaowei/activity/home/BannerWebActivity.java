/*
 * Shows a web page in a WebView, using the "title" and "url" entries of the launch bundle.
 * initData sets the title bar from the bundle title and hands the URL to loadWebPage. loadWebPage
 * starts the load, attaches the two client objects and turns on JavaScript, no-cache loading and
 * pinch zoom. The WebViewClient shows the progress bar when a page starts and hides it when the
 * page finishes. The WebChromeClient feeds load percentage into that bar and turns page alerts
 * into native dialogs.
 */
package com.selvirio.gaowei.activity.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.R;

public class BannerWebActivity extends BaseMvpActivity {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progress_web)
    ProgressBar progress_web;

    private String title="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_web;
    }

    @Override
    protected void initView() {

    }

    /**
     * Copies every entry of the given bundle into the intent, so the caller must put "title" and
     * "url" in it.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent =new Intent(context,BannerWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle bundle) {
        // A missing title becomes an empty string, so initTitleBar never receives null from here.
        title=bundle.getString("title","");
        initTitleBar(title);
        loadWebPage(bundle.getString("url"));
    }

    @Override
    public BasePresenter createPresenter() {
        // The screen has no presenter; nothing here calls one.
        return null;
    }
    private void loadWebPage(String url){
        webview.loadUrl(url);
        webview.setWebChromeClient(webChromeClient);
        webview.setWebViewClient(webViewClient);
        WebSettings settings =webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }
    private WebViewClient webViewClient =new WebViewClient(){
        @Override
        public void onPageFinished(WebView view, String url) {
            progress_web.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progress_web.setVisibility(View.VISIBLE);
        }
    };
    private WebChromeClient webChromeClient =new WebChromeClient(){
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The alert is shown as a dialog with a single button that cannot be dismissed by back
            // or outside taps. result.confirm() runs at once, so page script resumes without
            // waiting for the button. Returning true tells the WebView the alert is handled and
            // suppresses its default dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            builder.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and drives the bar while it is visible.
            progress_web.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String webTitle) {
            // The page's own title is not applied, so the title bar keeps the bundle title.
            super.onReceivedTitle(view, webTitle);
        }
    };
}
