// Stand-in for SuperPlayer's SuperPlayerModelWrapper (player SDK, not served).
package com.tencent.liteav.demo.play.v3;

import com.tencent.liteav.demo.play.SuperPlayerModel;

/**
 * A model with the video info that SuperVodInfoLoaderV3 looks up for it.
 */
public class SuperPlayerModelWrapper {

    public SuperPlayerModel requestModel;
    public VideoInfo videoInfo;

    public SuperPlayerModelWrapper(SuperPlayerModel model) {
        requestModel = model;
    }

    public static class VideoInfo {

        public String coverUrl;
    }
}
