/*
 * Holds one reply as three strings: sender user id, target user id and text, each null until set.
 */
package com.selvirio.baselib.base.entity.works;

/**
 * It does not implement Serializable, matching CommentsBean, which holds lists of it.
 */
public class CommentReplyBean {

    private String from_userid;
    private String to_text;
    private String to_userid;

    public String getFrom_userid() {
        return from_userid;
    }

    public String getTo_text() {
        return to_text;
    }

    public String getTo_userid() {
        return to_userid;
    }

    public void setFrom_userid(String from_userid) {
        this.from_userid = from_userid;
    }

    public void setTo_text(String to_text) {
        this.to_text = to_text;
    }

    public void setTo_userid(String to_userid) {
        this.to_userid = to_userid;
    }
}
