/*
 * Extends ToastUtils, so showToast is also reachable as CommonUtils.showToast, and adds session
 * clearing and timestamp formatting.
 */
package com.selvirio.baselib.base.utils;

import com.selvirio.baselib.base.app.MyApplication;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.UserInfoEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * showToast 见 ToastUtils
 */
public class CommonUtils extends ToastUtils {

    /**
     * 登录失效：清除保存的手机号和登录信息
     */
    public static void clearSession() {
        SpUtils.remove(MyApplication.context, UserSession.LOGIN_PHONE_KEY);
        // The fields are reset to empty strings and a blank UserInfoEntity rather than null.
        UserSession.token = "";
        UserSession.userId = "";
        UserSession.userInfo = new UserInfoEntity();
    }

    /**
     * 时间戳（秒或毫秒）按 pattern 格式化
     */
    public static String formatTimestamp(String timestamp, String pattern) {
        long time = Long.parseLong(timestamp);
        // Values under 100000000000 count as seconds: "1600000000" becomes 1600000000000 ms, while
        // a 13-digit millisecond value passes unchanged. A non-numeric string makes parseLong
        // throw NumberFormatException.
        return new SimpleDateFormat(pattern).format(new Date(time < 100000000000L ? time * 1000 : time));
    }
}
