/*
 * Read-only banner item: two strings, picture and url, with no setters or derived values.
 */
package com.selvirio.baselib.base.entity.home;

/**
 * picture 为服务器上的路径，url 为点击后打开的网页
 */
public class HomeBannerEntity {

    private String picture;
    private String url;

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }
}
