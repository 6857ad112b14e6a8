/*
 * Serializable holder for one public course entry, with int counters and flags alongside text
 * fields for a banner, a cloud id, content and time. The accessors only copy values in and out, so
 * unset ints read 0 and unset strings read null.
 */
package com.selvirio.baselib.base.entity.course;

import java.io.Serializable;

public class PublicCourseBean implements Serializable {
        private int audio;
        private String banner;
        private String cloud_id;
        private int comments;
        private String content;
        /**
         * An int here, unlike the boolean state fields of the other course beans.
         */
        private int state;
        /**
         * Kept as text; no parsing or format check happens in this class.
         */
        private String time;

        public int getAudio() {
                return audio;
        }

        public String getBanner() {
                return banner;
        }

        public String getCloud_id() {
                return cloud_id;
        }

        public int getComments() {
                return comments;
        }

        public String getContent() {
                return content;
        }

        public int getState() {
                return state;
        }

        public String getTime() {
                return time;
        }

        public void setAudio(int audio) {
                this.audio = audio;
        }

        public void setBanner(String banner) {
                this.banner = banner;
        }

        public void setCloud_id(String cloud_id) {
                this.cloud_id = cloud_id;
        }

        public void setComments(int comments) {
                this.comments = comments;
        }

        public void setContent(String content) {
                this.content = content;
        }

        public void setState(int state) {
                this.state = state;
        }

        public void setTime(String time) {
                this.time = time;
        }
}
