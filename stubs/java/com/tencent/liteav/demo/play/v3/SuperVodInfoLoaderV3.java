// Stand-in for SuperPlayer's SuperVodInfoLoaderV3 (player SDK, not served).
package com.tencent.liteav.demo.play.v3;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selvirio.baselib.base.config.AppConfig;

/**
 * Looks up the cover of a cloud video: the server's /static/cover/{fileId}.png. Answers on the
 * main thread.
 */
public class SuperVodInfoLoaderV3 {

    public interface OnVodInfoLoadListener {
        void onSuccess(SuperPlayerModelWrapper model);

        void onFail(int errorCode, String errorMsg);
    }

    /**
     * The real loader asks the cloud VOD service over the network for the video info; this builds
     * a cover url locally and fails only when fileId is missing.
     */
    public void getVodByFileId(final SuperPlayerModelWrapper wrapper, final OnVodInfoLoadListener listener) {
        final SuperPlayerVideoId videoId = wrapper.requestModel == null ? null : wrapper.requestModel.videoId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (videoId == null || TextUtils.isEmpty(videoId.fileId)) {
                listener.onFail(-1, "no fileId");
                return;
            }
            wrapper.videoInfo = new SuperPlayerModelWrapper.VideoInfo();
            wrapper.videoInfo.coverUrl = AppConfig.serverUrl("http://203.0.113.10:8004") + "/static/cover/" + videoId.fileId + ".png";
            listener.onSuccess(wrapper);
        });
    }
}
