/*
 * Groups a user's summary counts and name data with a list of XueyuanWorkEntity.XycontentBean
 * items. Being Serializable, it depends on that nested type also implementing Serializable, which
 * it does; a non-serializable element type would make Java serialization fail.
 */
package com.selvirio.baselib.base.entity.mine;

import com.selvirio.baselib.base.entity.works.XueyuanWorkEntity;

import java.io.Serializable;
import java.util.List;

public class MyZhuyeBean implements Serializable{

    private int integral;
    private String nickname;
    private int nums;
    private String photo;
    private int status;
    private int thumbs;
    /**
     * The setter keeps the caller's list reference and the getter hands it back, so changes to
     * that list show through this bean; it is null until set.
     */
    private List<XueyuanWorkEntity.XycontentBean> xyself;

    public int getIntegral() {
        return integral;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNums() {
        return nums;
    }

    public String getPhoto() {
        return photo;
    }

    public int getStatus() {
        return status;
    }

    public int getThumbs() {
        return thumbs;
    }

    public List<XueyuanWorkEntity.XycontentBean> getXyself() {
        return xyself;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThumbs(int thumbs) {
        this.thumbs = thumbs;
    }

    public void setXyself(List<XueyuanWorkEntity.XycontentBean> xyself) {
        this.xyself = xyself;
    }

}
