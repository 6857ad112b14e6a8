/*
 * Settings screen with four actions: edit the profile, show and clear cached data, show the app
 * version, and sign out. onClick sends each tapped row to its action. Clearing and signing out
 * both ask for confirmation in a dialog first. Signing out clears the static UserSession fields
 * and the stored login phone, then closes the screen.
 */
package com.selvirio.gaowei.activity.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.utils.CacheUtils;
import com.selvirio.baselib.base.utils.SpUtils;
import com.selvirio.baselib.base.utils.ToastUtils;
import com.selvirio.gaowei.R;

/**
 * 功能描述:设置
 */

public class SettingActivity extends BaseMvpActivity {

    /**
     * Puts the caller's bundle into the extras and starts this screen.
     */
    public static void start(Context context, Bundle bundle) {
        Intent starter = new Intent(context, SettingActivity.class);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @BindView(R.id.tv_total_cache)
    TextView tv_total_cache;

    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * 获取当前版本
     */
    public String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar("设置中心");
        // Fills in the current cache size label once, when the screen opens.
        tv_total_cache.setText(CacheUtils.getTotalCacheSize(context));
        tv_version.setText("V" + getVersionName(context));
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    /**
     * OK clears the cache and then reads the size again, so the label shows what is left. Cancel
     * does nothing beyond closing the dialog.
     */
    private void showClearCacheDialog() {
        new AlertDialog.Builder(context)
                .setMessage("确定清理空间？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CacheUtils.clearCache(context);
                        tv_total_cache.setText(CacheUtils.getTotalCacheSize(context));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }

    /**
     * Reuses the dialog_remind layout with input_title hidden and 17sp text. Only OK calls logout;
     * both buttons close the dialog.
     */
    private void showLogoutDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View logoutView = View.inflate(context, R.layout.dialog_remind, null);
        Button btn_cancel = logoutView.findViewById(R.id.btn_cancel);
        Button btn_ok = logoutView.findViewById(R.id.btn_ok);
        View input_title = logoutView.findViewById(R.id.input_title);
        input_title.setVisibility(View.GONE);
        TextView sub_title = logoutView.findViewById(R.id.sub_title);
        sub_title.setTextSize(17);
        sub_title.setText("确认退出该账号？");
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
                logout();
                dialog.dismiss();
            }
        });
        dialog.setView(logoutView);
        dialog.show();
    }

    /**
     * Removes the stored "login_phone" and resets the session: userInfo becomes null and token and
     * userId become empty. It then shows a toast and closes this screen.
     */
    private void logout() {
        SpUtils.remove(context, "login_phone");
        UserSession.userInfo = null;
        UserSession.token = "";
        UserSession.userId = "";
        ToastUtils.showToast("退出成功",true);
        finish();
    }

    @Override
    @OnClick({R.id.view_bianji, R.id.view_about, R.id.btn_logout, R.id.view_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_bianji:
                // Opens the profile editor with this activity's bundle.
                MineInfoActivity.startActivity(context, bundle);
                break;

            case R.id.view_clear:
                showClearCacheDialog();
                break;

            case R.id.view_about:
                AboutOurActivity.start(context, bundle);
                break;

            case R.id.btn_logout:
                // A sign-out dialog is shown only while a token is set. Since logout sets the
                // token to "", the button does nothing once signed out.
                if (!TextUtils.isEmpty(UserSession.token)) {
                    showLogoutDialog();
                }
                break;
        }
    }

}
