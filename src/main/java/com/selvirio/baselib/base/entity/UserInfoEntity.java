/*
 * Read-only holder for the logged-in user's token, nickname, photo and role;
 * CommonUtils.clearSession replaces the session's copy with a new instance whose four fields are
 * all null.
 */
package com.selvirio.baselib.base.entity;

import java.io.Serializable;

/**
 * 登录用户；role 为 "教师" 时是老师
 */
public class UserInfoEntity implements Serializable {

    private String token;
    private String nickname;
    private String photo;
    private String role;

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRole() {
        return role;
    }
}
