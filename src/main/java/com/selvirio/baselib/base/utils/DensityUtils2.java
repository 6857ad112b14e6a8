package com.selvirio.baselib.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class DensityUtils2 {

    public static int dp2px(Context context, float dpValue) {
        return DensityUtils.dip2px(dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    /**
     * 设置页面背景透明度，弹窗时变暗
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
