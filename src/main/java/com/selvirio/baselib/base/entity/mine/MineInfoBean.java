/*
 * Carries a user's grade, integral, nickname, photo and sex as a serializable value object; the
 * getters and setters only copy fields, with no validation.
 */
package com.selvirio.baselib.base.entity.mine;

import java.io.Serializable;

public class MineInfoBean implements Serializable{

    /**
     * Grade and sex are free strings and integral is an int; none is checked, so null strings and
     * a negative integral pass through.
     */
    private String grade;
    private int integral;
    private String nickname;
    private String photo;
    private String sex;

    public String getGrade() {
        return grade;
    }

    public int getIntegral() {
        return integral;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSex() {
        return sex;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
