/*
 * Holds a rank and thumbs count together with a user's nickname, photo and username, as a
 * serializable object with plain accessors.
 */
package com.selvirio.baselib.base.entity.works;

import java.io.Serializable;

public class RankingBean implements Serializable{

    private String nickname;
    private String photo;
    /**
     * Rank and thumbs are plain ints; nothing here orders entries or ties rank to thumbs, so
     * callers must keep them consistent.
     */
    private int rank;
    private int thumbs;
    private String username;

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public int getRank() {
        return rank;
    }

    public int getThumbs() {
        return thumbs;
    }

    public String getUsername() {
        return username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setThumbs(int thumbs) {
        this.thumbs = thumbs;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
