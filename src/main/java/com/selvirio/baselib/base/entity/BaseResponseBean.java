/*
 * Generic reply wrapper that adds a numeric status and a typed data payload to the inherited
 * message; it has no setters, so only reflective parsing fills it.
 */
package com.selvirio.baselib.base.entity;

/**
 * 接口返回 {status, message, data}：200 成功，201/202 为开关类接口的结果
 */
public class BaseResponseBean<T> extends BaseData {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
