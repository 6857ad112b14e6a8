/*
 * Composition record as received from the server; liked is the only field with a setter, so it is
 * the one value the client can change in place. date holds seconds as a string, which fits
 * CommonUtils.formatTimestamp directly: being below its threshold, the value is multiplied by 1000
 * there.
 */
package com.selvirio.baselib.base.entity.home;

import java.io.Serializable;

/**
 * 作文；date 为时间戳（秒）
 */
public class CompostionEntity implements Serializable {

    private String composition_id;
    private String title;
    private String content;
    private String source;
    private String author;
    private String type;
    private String date;
    private int liked;
    private int collects_count;

    public String getComposition_id() {
        return composition_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }

    public String getAuthor() {
        return author;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public int getCollects_count() {
        return collects_count;
    }
}
