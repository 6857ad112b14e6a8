// Stand-in for the Tencent LiteAV SDK's TXLiveBase (player SDK, not served).
package com.tencent.rtmp;

public class TXLiveBase {

    /** SDK init: the stand-in player needs no app id */
    public static void setAppID(String id) {
    }
}
