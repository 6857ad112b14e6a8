/*
 * Models a list result: a status int and a list of XycontentBean items, each describing one work
 * with author data, teacher feedback, counts and a ContentBean of text and image strings. All
 * three classes implement Serializable, so a whole result, nested beans included, can go through
 * Java serialization as long as the list implementations used are serializable too. MyZhuyeBean
 * reuses XycontentBean for its own list.
 */
package com.selvirio.baselib.base.entity.works;

import java.io.Serializable;
import java.util.List;

public class XueyuanWorkEntity implements Serializable{

    private int status;
    /**
     * The list is stored and returned by reference and is null until set; an empty list and a null
     * list are different states to callers.
     */
    private List<XycontentBean> xycontent;

    public int getStatus() {
        return status;
    }

    public List<XycontentBean> getXycontent() {
        return xycontent;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setXycontent(List<XycontentBean> xycontent) {
        this.xycontent = xycontent;
    }

    /**
     * Each item pairs counts (comment_count, thumbs_count) with the thumbs_flag boolean and
     * several strings; no method keeps the counts and the flag in step, so changing one does not
     * change the other.
     */
    public static class XycontentBean implements Serializable{

        private int comment_count;
        private String compose_id;
        private ContentBean content;
        private String nickname;
        private String photo;
        private String teacher_comment;
        private String teacher_name;
        private int thumbs_count;
        /**
         * Being a boolean, its getter is named isThumbs_flag rather than getThumbs_flag.
         */
        private boolean thumbs_flag;
        /**
         * Time is a plain string with no parsing or format check.
         */
        private String time;
        private String username;

        public int getComment_count() {
            return comment_count;
        }

        public String getCompose_id() {
            return compose_id;
        }

        public ContentBean getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTeacher_comment() {
            return teacher_comment;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public int getThumbs_count() {
            return thumbs_count;
        }

        public String getTime() {
            return time;
        }

        public String getUsername() {
            return username;
        }

        public boolean isThumbs_flag() {
            return thumbs_flag;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public void setCompose_id(String compose_id) {
            this.compose_id = compose_id;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setTeacher_comment(String teacher_comment) {
            this.teacher_comment = teacher_comment;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public void setThumbs_count(int thumbs_count) {
            this.thumbs_count = thumbs_count;
        }

        public void setThumbs_flag(boolean thumbs_flag) {
            this.thumbs_flag = thumbs_flag;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Holds the item body: a text string and a list of image strings, each null until set.
         */
        public static class ContentBean implements Serializable{

            private List<String> images;
            private String text;

            public List<String> getImages() {
                return images;
            }

            public String getText() {
                return text;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
