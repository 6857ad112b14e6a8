// Stand-in for SuperPlayer's SuperPlayerView (player SDK, not served): renders no video.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A black panel that keeps the model it was asked to play and the play state (1 playing,
 * 2 paused, 4 ended) and mode (1 window, 2 full screen, 3 floating window).
 */
public class SuperPlayerView extends FrameLayout {

    private OnSuperPlayerViewCallback callback;
    private SuperPlayerModel currentModel;
    private int playState = 4;
    private int playMode = 1;

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    /**
     * The real player loads and plays the stream; this only keeps the model and sets the state to
     * 1, so nothing is shown.
     */
    public void playWithModel(SuperPlayerModel model) {
        currentModel = model;
        playState = 1;
    }

    /** Test hook: the model last given to playWithModel, null after resetPlayer. */
    public SuperPlayerModel getCurrentModel() {
        return currentModel;
    }

    public int getPlayState() {
        return playState;
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * Switches the mode, telling the callback when full screen or the floating window starts or
     * full screen stops.
     */
    public void requestPlayMode(int mode) {
        int old = playMode;
        playMode = mode;
        if (callback == null || old == mode) {
            return;
        }
        if (old == 2) {
            callback.onStopFullScreenPlay();
        }
        if (mode == 2) {
            callback.onStartFullScreenPlay();
        } else if (mode == 3) {
            callback.onStartFloatWindowPlay();
        }
    }

    public void onPause() {
        if (playState == 1) {
            playState = 2;
        }
    }

    public void onResume() {
        if (playState == 2) {
            playState = 1;
        }
    }

    /**
     * Only the state changes here; the real release stops the SDK player and frees it.
     */
    public void release() {
        playState = 4;
    }

    public void resetPlayer() {
        currentModel = null;
        playState = 4;
        playMode = 1;
    }
}
