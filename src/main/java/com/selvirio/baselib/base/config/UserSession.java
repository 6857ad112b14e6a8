/*
 * Holds process-wide login state in mutable static fields, starting as an empty token and user id,
 * plus fixed key names for stored login values.
 */
package com.selvirio.baselib.base.config;

import com.selvirio.baselib.base.entity.UserInfoEntity;

public class UserSession {
    public static String token = "";
    public static String userId = "";
    public static UserInfoEntity userInfo = new UserInfoEntity();

    public static String grade = "三年级";
    public static String phone = "13800000000";
    public static int status = 0;

    public static final String LOGIN_PHONE_KEY = "login_phone";
    public static final String FIRST_OPEN_KEY = "first_open";
    public static final String SEARCH_HISTORY_KEY = "search_history";
}
