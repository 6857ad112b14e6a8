/*
 * Shows the about screen: a title bar plus the app's version name, read from the PackageManager
 * and shown after a "V".
 */
package com.selvirio.gaowei.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.selvirio.baselib.base.activity.BaseMvpActivity;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.R;

/**
 * 功能描述:关于我们（应用名称与版本）
 */
public class AboutOurActivity extends BaseMvpActivity {

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AboutOurActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_our;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar("关于我们");
        String versionName = "";
        try {
            // Flag 0 asks for no extra package details, since only the version name is read; for
            // example, "1.2.0" is shown as "V1.2.0".
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, versionName stays empty and the label shows just "V".
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version)).setText("V" + versionName);
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen runs with no presenter.
        return null;
    }

    @Override
    protected void initView() {

    }
}
