package com.selvirio.baselib.base.network.interceptor;

/**
 * 原样放行，见 ProceedInterceptor
 */
public class RequestInterceptor extends ProceedInterceptor {
}
