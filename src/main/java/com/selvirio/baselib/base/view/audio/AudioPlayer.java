/*
 * Plays one audio clip at a time through a single static MediaPlayer shared by all callers. play
 * creates the player on first use or resets it, then sets the stream, completion listener and
 * source and prepares asynchronously. The prepared listener reports onStart to the callback and
 * then starts playback. pause and resume switch around the paused flag, and release frees the
 * player so that the next play builds a new one.
 */
package com.selvirio.baselib.base.view.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {
    /**
     * Created lazily by play and set back to null by release.
     */
    private static MediaPlayer player;

    /**
     * True only between pause() and the next resume() or play().
     */
    private static boolean paused;

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public static void play(String path, MediaPlayer.OnCompletionListener completionListener, final PlaybackCallback callback) {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Reset returns the player to idle so the next play can set a new source;
                    // returning false makes MediaPlayer also call the completion listener.
                    player.reset();
                    return false;
                }
            });

        } else {
            player.reset();
        }
        // A new clip starts unpaused, so resume() waits for pause() on it.
        paused = false;


        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(completionListener);
            player.setDataSource(path);
            // Preparation is asynchronous, so playback starts in onPrepared. The callback must not
            // be null, because onPrepared calls it every time.
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    callback.onStart();
                    player.start();
                }
            });
        } catch (IOException e) {
            // If the source can't be set, nothing is prepared and the callback is never told to
            // start.
            e.printStackTrace();
        }

    }

    public static boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Only a clip that pause() stopped is restarted; one that ended or failed stays stopped.
     */
    public static void resume() {
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    public static void release() {

        if (player != null) {
            player.release();
            player = null;
        }

    }


    public interface PlaybackCallback {
        void onStart();
    }
}
