/*
 * Converts between dp and px using the display density from the application's resources, rounding
 * to the nearest int. It also dims an activity window by setting its alpha. The overloads that
 * take a Context ignore it and end up in dip2px(float).
 */
package com.selvirio.baselib.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.selvirio.baselib.base.app.MyApplication;

public class DensityUtils {

  /**
   * 根据手机的分辨率从 dip(像素dp) 的单位 转成为 px(像素)
   */
  public static int dip2px(float dpValue) {
    //获取屏幕密度
    float scale = MyApplication.getInstance().getResources().getDisplayMetrics().density;
    //四舍五入
    return (int) (dpValue * scale + 0.5f);
  }

  /**
   * 根据手机的分辨率从 px(像素) 的单位 转成为 dp(像素dp)
   */
  public static int px2dip(float pxValue) {
    //获取屏幕密度
    float scale = MyApplication.getInstance().getResources().getDisplayMetrics().density;
    //四舍五入
    return (int) (pxValue / scale + 0.5f);
  }

  /**
   * The context is not used. For example, at density 2.0 dp2px(ctx, 10.3f) gives (int)(20.6 + 0.5)
   * = 21.
   */
  public static int dp2px(Context context, float dpValue) {
    return dip2px(dpValue);
  }

  public static int dip2px(Context context, float dpValue) {
    return dp2px(context, dpValue);
  }

  /**
   * 设置页面背景透明度，弹窗时变暗
   */
  public static void setBackgroundAlpha(Activity activity, float alpha) {
    // Alpha applies to the whole window: 1 is opaque and lower values let what is behind show
    // through.
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.alpha = alpha;
    activity.getWindow().setAttributes(lp);
  }

}
