/*
 * Models a detail result: a status int plus one XycontentBean holding a teacher's comment and
 * name, user comments with their replies, and the nicknames tied to thumbs. Data runs down three
 * levels, from this class to XycontentBean to CommentsBean, each level's list holding the next.
 * None of these classes implements Serializable, unlike XueyuanWorkEntity, and the nested
 * XycontentBean here is a separate type from XueyuanWorkEntity.XycontentBean despite the shared
 * name.
 */
package com.selvirio.baselib.base.entity.works;

import java.util.List;

public class XueyuanWorkDetailEntity {

    /**
     * Status is stored as given; this class attaches no meaning to its values.
     */
    private int status;
    private XycontentBean xycontent;

    public int getStatus() {
        return status;
    }

    public XycontentBean getXycontent() {
        return xycontent;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setXycontent(XycontentBean xycontent) {
        this.xycontent = xycontent;
    }

    /**
     * Holds a single item's teacher text and two lists; both lists are null until set and are kept
     * by reference.
     */
    public static class XycontentBean {

        private String teacher_comment;
        private String teacher_name;
        private List<CommentsBean> comments;
        private List<String> thumbs_nicknames;

        public List<CommentsBean> getComments() {
            return comments;
        }

        public String getTeacher_comment() {
            return teacher_comment;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public List<String> getThumbs_nicknames() {
            return thumbs_nicknames;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public void setTeacher_comment(String teacher_comment) {
            this.teacher_comment = teacher_comment;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public void setThumbs_nicknames(List<String> thumbs_nicknames) {
            this.thumbs_nicknames = thumbs_nicknames;
        }

        public static class CommentsBean {
            /**
             * comment_id starts as "1" and photo as an empty string, so an unset bean returns
             * those rather than null; calling the setter with null still makes the getter return
             * null.
             */
            private String comment_id = "1";
            private String nickname;
            private String photo="";
            private String text;
            private String time;
            private String username;
            /**
             * Replies are kept as the caller's list; adding to it after setReply changes what
             * getReply returns.
             */
            private List<CommentReplyBean> reply;

            public String getComment_id() {
                return comment_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhoto() {
                return photo;
            }

            public List<CommentReplyBean> getReply() {
                return reply;
            }

            public String getText() {
                return text;
            }

            public String getTime() {
                return time;
            }

            public String getUsername() {
                return username;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setReply(List<CommentReplyBean> reply) {
                this.reply = reply;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setUsername(String username) {
                this.username = username;
            }

        }
    }
}
