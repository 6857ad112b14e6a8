package com.selvirio.baselib.base.config;

public class ApiUrls {
    /**
     * Read from the server setting (AppConfig.serverUrl) when the class loads.
     */
    public static final String BASE_URL = AppConfig.serverUrl("http://203.0.113.20:8004");
}
