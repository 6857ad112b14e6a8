package com.selvirio.baselib.base.config;

/**
 * String and int literals here are compile-time constants inlined into callers, so modules using
 * them must be rebuilt after edits.
 */
public class AppConfig {
    public static final String SERVER_HOST = "203.0.113.10";
    public static final int SERVER_PORT = 7777;
    public static final String APP_CODE = "7025";
    public static final int REQUEST_CODE_LOGIN = 1001;
    public static final int REQUEST_CODE_PHOTO = 1002;
    public static final boolean DEBUG_MODE = Boolean.FALSE;	//是否为调试模式
    public static final boolean RELEASE_MODE = Boolean.FALSE;
    public static final String WEB_BASE_URL = "https://www.exam-portal.example";
    public static final String PAY_APP_ID = "YOUR_PAY_APP_ID";

    /**
     * The server setting: the system property "server.url" (scheme, host and port, no trailing slash)
     * stands in for every server address the code gives; without it the given address is used.
     */
    public static String serverUrl(String givenUrl) {
        return System.getProperty("server.url", givenUrl);
    }
}
