/*
 * Mutable event carrying one boolean; a new instance has flag false until setFlag is called.
 */
package com.selvirio.baselib.base.entity.course;

/**
 * 点赞事件：flag 为 true 点赞，false 取消
 */
public class DianzanEvent {

    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
