/*
 * Serializable holder of a single text id with one getter and one setter; the id stays null until
 * it is set.
 */
package com.selvirio.baselib.base.entity.course;

import java.io.Serializable;

public class FileBean implements Serializable {
    /*课程存放文件实体类*/

    private String vedio_id;


    public String getVedio_id() {
        return vedio_id;
    }

    public void setVedio_id(String vedio_id) {
        this.vedio_id = vedio_id;
    }

}
