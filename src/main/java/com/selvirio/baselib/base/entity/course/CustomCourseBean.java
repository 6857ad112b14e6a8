/*
 * Serializable holder for one custom course, with text ids and URLs, a double price, an order
 * count, a boolean state, two type strings and two lists of strings. Each accessor only reads or
 * writes its field; nothing is validated, defaulted or copied. Unset references stay null, numbers
 * stay 0 and state stays false, so callers must handle those values themselves.
 */
package com.selvirio.baselib.base.entity.course;

import java.io.Serializable;
import java.util.List;

public class CustomCourseBean implements Serializable {
    /*自定义课程实体类*/
        private String course_id;
        private String intorduce_url;
        /**
         * Both string lists are stored and returned as given, not copied, so a caller changing a
         * list it passed in also changes what the getter returns.
         */
        private List<String> intorduce_vedio;
        /**
         * Held as a double, whereas the nested item in CourseInfoBean keeps its price as a String,
         * so the two must be converted before they are compared.
         */
        private double money;
        private String name;
        /**
         * An int count that reads 0 when it is unset, the same value as a real count of zero.
         */
        private int order_count;
        private String order_id;
        /**
         * A boolean here, while PublicCourseBean uses an int field with the same name.
         */
        private boolean state;
        private String subtitle;
        private String trial_url;
        /**
         * Two separate text levels of type; nothing here ties the second to the first.
         */
        private String type_1st;
        private String type_2nd;
        private List<String> user_photo;

        public int getOrder_count() {
                return order_count;
        }

        public String getSubtitle() {
                return subtitle;
        }

        public double getMoney() {
                return money;
        }

        public String getOrder_id() {
                return order_id;
        }

        public List<String> getIntorduce_vedio() {
                return intorduce_vedio;
        }

        public String getIntorduce_url() {
                return intorduce_url;
        }

        public String getCourse_id() {
                return course_id;
        }

        public String getName() {
                return name;
        }

        public String getTrial_url() {
                return trial_url;
        }

        public String getType_1st() {
                return type_1st;
        }

        public String getType_2nd() {
                return type_2nd;
        }

        public List<String> getUser_photo() {
                return user_photo;
        }

        public boolean isState() {
                return state;
        }

        public void setCourse_id(String course_id) {
                this.course_id = course_id;
        }

        public void setName(String name) {
                this.name = name;
        }

        public void setIntorduce_url(String intorduce_url) {
                this.intorduce_url = intorduce_url;
        }

        public void setIntorduce_vedio(List<String> intorduce_vedio) {
                this.intorduce_vedio = intorduce_vedio;
        }

        public void setMoney(double money) {
                this.money = money;
        }

        public void setOrder_count(int order_count) {
                this.order_count = order_count;
        }

        public void setOrder_id(String order_id) {
                this.order_id = order_id;
        }

        public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
        }

        public void setState(boolean state) {
                this.state = state;
        }

        public void setTrial_url(String trial_url) {
                this.trial_url = trial_url;
        }

        public void setType_1st(String type_1st) {
                this.type_1st = type_1st;
        }

        public void setType_2nd(String type_2nd) {
                this.type_2nd = type_2nd;
        }

        public void setUser_photo(List<String> user_photo) {
                this.user_photo = user_photo;
        }
}
