// Stand-in for SuperPlayer's SuperPlayerVideoId (player SDK, not served).
package com.tencent.liteav.demo.play.v3;

public class SuperPlayerVideoId {

    /** the cloud video file id */
    public String fileId;
}
