/*
 * Read-only snapshot of one public class as parsed from the server: a status code, the banner
 * path, the listener count, the message list and the comment list. Messages use PublicMessageBean,
 * and comments use the nested CommentsBean. The top-level fields have no setters, so only
 * reflective parsing fills them, while comment entries can also be built or changed locally.
 */
package com.selvirio.baselib.base.entity.course;

import java.io.Serializable;
import java.util.List;

/**
 * 公开课内容：banner 图片路径，audio 听课人数，data 消息，comments 评论
 */
public class PublicClassDetailBean implements Serializable {

    private int status;
    private String banner;
    private int audio;
    private List<PublicMessageBean> data;
    private List<CommentsBean> comments;

    public int getStatus() {
        return status;
    }

    public String getBanner() {
        return banner;
    }

    public int getAudio() {
        return audio;
    }

    public List<PublicMessageBean> getData() {
        return data;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    /**
     * One comment, with its avatar photo path and its text; both have setters.
     */
    public static class CommentsBean implements Serializable {

        private String photo;
        private String content;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
