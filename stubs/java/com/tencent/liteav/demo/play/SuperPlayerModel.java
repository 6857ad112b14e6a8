// Stand-in for SuperPlayer's SuperPlayerModel (player SDK, not served).
package com.tencent.liteav.demo.play;

import com.tencent.liteav.demo.play.v3.SuperPlayerVideoId;

import java.util.List;

/**
 * What to play: a cloud video id, or a url with its quality variants.
 */
public class SuperPlayerModel {

    public int appId;
    public SuperPlayerVideoId videoId;
    public String title;
    public String url;
    public String qualityName;
    public List<SuperPlayerURL> multiURLs;

    public static class SuperPlayerURL {

        public String url;
        public String qualityName;

        public SuperPlayerURL(String url, String qualityName) {
            this.url = url;
            this.qualityName = qualityName;
        }
    }
}
