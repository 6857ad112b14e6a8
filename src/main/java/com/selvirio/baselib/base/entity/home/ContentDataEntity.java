/*
 * Holds four int counters and flags for one content item, each read and written through a plain
 * getter and setter pair with no checks.
 */
package com.selvirio.baselib.base.entity.home;

import java.io.Serializable;

public class ContentDataEntity implements Serializable {

    private int browsed_count;
    /**
     * Both is_collects and is_liked are ints, not booleans; nothing here limits them to 0 or 1 or
     * gives their values a meaning.
     */
    private int is_collects;
    private int is_liked;
    private int liked_count;

    public int getBrowsed_count() {
        return browsed_count;
    }

    public int getIs_collects() {
        return is_collects;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public int getLiked_count() {
        return liked_count;
    }

    public void setBrowsed_count(int browsed_count) {
        this.browsed_count = browsed_count;
    }

    public void setIs_collects(int is_collects) {
        this.is_collects = is_collects;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public void setLiked_count(int liked_count) {
        this.liked_count = liked_count;
    }
}
