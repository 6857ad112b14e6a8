/*
 * Holds a single Callback that receives play-state codes and VideoModel entries; setCallback
 * replaces any earlier callback, and passing null stores null.
 */
package com.selvirio.baselib.base.tv_player.video_player_model;

import com.selvirio.baselib.base.entity.player.VideoModel;

/**
 * 播放器助手：把播放状态和解析出的视频交给页面
 */
public class VideoPlayerHelper {

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onPlayStateChanged(int playState);

        void addVideoToList(VideoModel model);
    }
}
