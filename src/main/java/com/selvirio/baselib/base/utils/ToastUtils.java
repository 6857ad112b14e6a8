/*
 * Single static toast helper: isShort true selects LENGTH_SHORT and false selects LENGTH_LONG;
 * MyApplication.context must be set before the first call.
 */
package com.selvirio.baselib.base.utils;

import android.widget.Toast;

import com.selvirio.baselib.base.app.MyApplication;

public class ToastUtils {

    /**
     * 用 Application 的 context 弹出提示，不依赖当前页面
     */
    public static void showToast(String msg, boolean isShort) {
        Toast.makeText(MyApplication.context, msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
