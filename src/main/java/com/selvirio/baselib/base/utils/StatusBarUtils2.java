/*
 * Sets a white status bar with dark icons on Android 6.0 and above; resetStatusBar chooses between
 * that style and a plain visible status bar according to the API level.
 */
package com.selvirio.baselib.base.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

public class StatusBarUtils2 {

    /**
     * 白色状态栏、深色图标（6.0 以上）
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void setStatusBarStyle(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        // setSystemUiVisibility replaces all flags with the light-status-bar one alone, so
        // fullscreen flags set earlier are cleared as well.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 退出全屏后恢复状态栏
     */
    public static void resetStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarStyle(activity);
        } else {
            // Below 6.0 only the UI flags are reset to visible, and the bar colour is left as it
            // was.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
