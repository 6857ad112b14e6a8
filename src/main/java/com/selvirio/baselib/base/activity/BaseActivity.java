/*
 * Base for screens. onCreate locks portrait, styles the status bar on API 23+, sets and binds the
 * subclass layout, pushes the activity onto the shared ActivityStack and then calls initData;
 * onDestroy calls popActivity. Disconnect notices take two paths: above API 24, one static
 * NetworkCallback registered by the first activity asks the stack for its front activity; at API
 * 24 and below, the newest activity is stored in networkListener for the broadcast path. Both
 * paths end in onNetworkStateChanged. Font scale is pinned to 1 through attachBaseContext or
 * getResources, depending on version.
 */
package com.selvirio.baselib.base.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.luck.picture.lib.permissions.RxPermissions;
import com.selvirio.baselib.BaseLibResources;
import com.selvirio.baselib.base.app.ActivityStack;
import com.selvirio.baselib.base.utils.StatusBarUtils2;
import com.selvirio.baselib.base.utils.network.NetBroadcastReceiver;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, NetBroadcastReceiver.NetworkStateListener {

    /**
     * Receives disconnect notices on API 24 and below; each newly created activity replaces the
     * previous listener, and clears it when destroyed.
     */
    public static NetBroadcastReceiver.NetworkStateListener networkListener;

    /**
     * ConnectivityManager
     */
    public static ConnectivityManager connectivityManager;

    /**
     * NetworkCallback
     */
    public static ConnectivityManager.NetworkCallback networkCallback;
    private static String TAG = "BaseActivity";
    /**
     * Set to this activity in onCreate and null before that, so initTitleBarWithRight only works
     * once onCreate has run.
     */
    protected android.content.Context context;
    /**
     * Empty fallback handed to initData when the starting intent carries no extras.
     */
    protected Bundle bundle;
    protected RxPermissions rxPermissions;

    /**
     * Layout resource passed to setContentView in onCreate; initTitleBarWithRight inflates it
     * again.
     */
    protected abstract int getLayoutId();

    /**
     * Called last in onCreate, after views are bound and the permission helper exists; it gets the
     * intent extras, or the empty bundle when there are none, so it never receives null.
     */
    protected abstract void initData(Bundle bundle);

    /**
     * Needs the current layout to contain tv_title and btn_back, so call it after setContentView,
     * for example from initData; if either id is missing, findViewById returns null and the call
     * throws NullPointerException.
     */
    protected void initTitleBar(String title) {
        ((TextView) findViewById(BaseLibResources.Id.tv_title)).setText(title);
        findViewById(BaseLibResources.Id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Looks up title and right instead of tv_title, so it suits a different title bar layout than
     * initTitleBar does.
     */
    protected void initTitleBarWithRight(String title, String rightTitle) {
        LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        ((TextView) findViewById(BaseLibResources.Id.title)).setText(title);
        ((TextView) findViewById(BaseLibResources.Id.right)).setText(rightTitle);
        findViewById(BaseLibResources.Id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Empty default so that only subclasses that register this activity as a click listener need
     * to override it.
     */
    @Override
    public void onClick(View v) {}

    @Override
    @SuppressLint("MissingPermission")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        bundle = new Bundle();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils2.setStatusBarStyle(this);
        }

        // Must precede ButterKnife.bind, which finds the views it injects in the content set here.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Pairs with popActivity in onDestroy.
        ActivityStack.getInstance().pushActivity(this);
        rxPermissions = new RxPermissions(this);

        // 7.0 以上用 NetworkCallback 监听网络，其余版本由广播回调到本页面
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            // 回调只注册一次，重复注册同一回调会抛出异常
            if (networkCallback == null) {
                // Static, so it outlives this activity and stays registered for the whole process;
                // every later activity skips this block.
                networkCallback = new NetworkStateCallback();
                NetworkRequest request = new NetworkRequest.Builder().build();
                // The application context keeps this static manager from holding on to the
                // activity that created it.
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
                connectivityManager.registerNetworkCallback(request, networkCallback);
            }
        } else {
            // Each new activity overwrites the listener, so only the most recently created one
            // hears disconnects on this path.
            networkListener = this;
        }

        Bundle intentBundle = getIntent().getExtras();
        initData(intentBundle != null ? intentBundle : bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().popActivity();
        // Clears the listener only if it still points here; if a newer activity took over, that
        // activity keeps receiving.
        if (networkListener == this) {
            networkListener = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onNetworkStateChanged(boolean connected) {
        // Only losses are reported and connected=true does nothing; subclasses can override this
        // to react differently.
        if (!connected) {
            Toast.makeText(context, "网络连接已断开", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 固定字体缩放比例，不随系统字体大小变化
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Above API 24, the base context is wrapped in one built with fontScale 1, so sp sizes
        // render at normal scale; for example, a system setting of 1.15 still draws text at 1.00.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = newBase.getResources().getConfiguration();
            configuration.fontScale = 1; // 这里设置成正常模式0.85-1.00-1.15 之间
            super.attachBaseContext(newBase.createConfigurationContext(configuration));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * 低版本系统在这里固定字体缩放比例
     */
    @Override
    public android.content.res.Resources getResources() {
        android.content.res.Resources resources = super.getResources();
        // At API 24 and below, this rewrites the configuration to fontScale 1 on every resources
        // lookup.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1; // 这里设置成正常模式0.85-1.00-1.15 之间
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            // 断网时告诉最前面的页面
            final android.app.Activity front = ActivityStack.getInstance().getCurrentActivity();
            // instanceof is false for null, so nothing happens when the stack is empty; any
            // BaseActivity qualifies.
            if (front instanceof NetBroadcastReceiver.NetworkStateListener) {
                // NetworkCallback methods run off the main thread, so the call is posted to the UI
                // thread, where the listener's Toast can be shown.
                front.runOnUiThread(() -> ((NetBroadcastReceiver.NetworkStateListener) front).onNetworkStateChanged(false));
            }
        }
    }
}
