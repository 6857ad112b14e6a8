// Stand-in for the Tencent LiteAV SDK's TXLiveBase (player SDK, not served).
package com.tencent.rtmp;

public class TXLiveBase {

    private static String appId;

    /** SDK init: keeps the licence app id */
    public static void setAppID(String id) {
        appId = id;
    }
}
