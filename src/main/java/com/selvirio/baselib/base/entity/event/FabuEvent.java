package com.selvirio.baselib.base.entity.event;

/**
 * 作业发布完成
 */
public class FabuEvent {
}
