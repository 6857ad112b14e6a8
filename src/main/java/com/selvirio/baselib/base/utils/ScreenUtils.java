/*
 * Returns the default display's size in pixels. Below API 13 it uses the older getWidth and
 * getHeight; from then on it uses Display.getSize.
 */
package com.selvirio.baselib.base.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

  /**
   * 屏幕宽高
   *
   * @param context 传上下文信息
   * @return 屏幕宽高，withPixels heightPixel
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2) public static Point getScreenSize(Context context) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    Point pointSize;
    // Android 3.2以下没有getSize方法
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
      //noinspection deprecation
      pointSize = new Point(display.getWidth(), display.getHeight());
    } else {
      pointSize = new Point();
      // getSize fills the Point in place, with x as the width and y as the height.
      display.getSize(pointSize);
    }
    return pointSize;
  }
}
