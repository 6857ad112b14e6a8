/*
 * Plain data holder for one course's details, made of an int purchase flag and two lists of the
 * nested item type, one for free entries and one for paid entries. The getters and setters only
 * read and write the fields, with no checks and no copying, so a list passed to a setter is the
 * same object the getter later returns. Both the outer class and the nested item are Serializable,
 * so a whole object graph can go through Java serialization.
 */
package com.selvirio.baselib.base.entity.course;

import java.io.Serializable;
import java.util.List;

public class CourseInfoBean implements Serializable{

    /**
     * A plain int, so it reads 0 until a setter or mapper assigns it; this class gives its values
     * no meaning.
     */
    private int is_buyed;
    private List<FreeVedioListBean> free_vedio_list;
    /**
     * Paid entries reuse the nested item type, so code that handles free entries can handle paid
     * ones the same way.
     */
    private List<FreeVedioListBean> pay_vedio_list;


    public int getIs_buyed() {
        return is_buyed;
    }

    public List<FreeVedioListBean> getFree_vedio_list() {
        return free_vedio_list;
    }

    public List<FreeVedioListBean> getPay_vedio_list() {
        return pay_vedio_list;
    }

    public void setIs_buyed(int is_buyed) {
        this.is_buyed = is_buyed;
    }

    public void setFree_vedio_list(List<FreeVedioListBean> free_vedio_list) {
        this.free_vedio_list = free_vedio_list;
    }

    public void setPay_vedio_list(List<FreeVedioListBean> pay_vedio_list) {
        this.pay_vedio_list = pay_vedio_list;
    }



    /**
     * Must stay Serializable: the elements of both lists are written together with the outer bean,
     * and a non-serializable element would make that fail with NotSerializableException.
     */
    public static class FreeVedioListBean implements Serializable{
        private String belong_to;
        private String classId;
        /**
         * The price is kept as text here, unlike the double money field of CustomCourseBean.
         */
        private String money;
        private String name;
        private int sort_num;
        private boolean state;
        private int type;

        public String getBelong_to() {
            return belong_to;
        }

        public String getClassId() {
            return classId;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public int getSort_num() {
            return sort_num;
        }

        public boolean isState() {
            return state;
        }

        public int getType() {
            return type;
        }

        public void setBelong_to(String belong_to) {
            this.belong_to = belong_to;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort_num(int sort_num) {
            this.sort_num = sort_num;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
