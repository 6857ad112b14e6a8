/*
 * Carries only the same int purchase flag as CourseInfoBean, which reads 0 until it is set.
 */
package com.selvirio.baselib.base.entity.course;

import java.io.Serializable;

public class CoursePayBean implements Serializable {
    private int is_buyed;

    public int getIs_buyed() {
        return is_buyed;
    }

    public void setIs_buyed(int is_buyed) {
        this.is_buyed = is_buyed;
    }
}
