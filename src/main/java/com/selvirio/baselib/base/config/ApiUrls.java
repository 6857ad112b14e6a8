package com.selvirio.baselib.base.config;

public class ApiUrls {
    /**
     * A compile-time constant, so callers in other modules keep the old value until they are
     * recompiled.
     */
    public static final String BASE_URL = "http://203.0.113.20:8004";
}
