// Stand-in for the CC VOD SDK's DWMediaPlayer, the player of videos hosted by CC and addressed by
// their video id. The SDK's decoder and renderer cannot be had, so this stand-in plays and shows
// nothing: it takes the video id, reports itself prepared and counts the play position with the
// clock while started. The duration is unknown (0), so it never completes.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class DWMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(DWMediaPlayer player);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String videoId;
    private OnPreparedListener onPreparedListener;
    private boolean preparing;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    /**
     * Position in milliseconds when the player last started, paused or sought.
     */
    private long basePosition;
    /**
     * SystemClock.elapsedRealtime() when the player last started.
     */
    private long startedAt;

    /**
     * The video to play and the CC account it belongs to; of these the stand-in keeps only the
     * video id.
     */
    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    /**
     * Prepares the video set by setVideoPlayInfo; the listener hears of it on the main thread.
     */
    public void prepareAsync() {
        if (released || videoId == null) {
            throw new IllegalStateException("no video to prepare");
        }
        preparing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!preparing || released) {
                    return;
                }
                preparing = false;
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(DWMediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.elapsedRealtime();
    }

    public void pause() {
        if (!playing) {
            return;
        }
        basePosition = getCurrentPosition();
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Position in milliseconds.
     */
    public void seekTo(int msec) {
        basePosition = Math.max(0, msec);
        startedAt = SystemClock.elapsedRealtime();
    }

    /**
     * Position in milliseconds.
     */
    public int getCurrentPosition() {
        if (!playing) {
            return (int) basePosition;
        }
        return (int) (basePosition + SystemClock.elapsedRealtime() - startedAt);
    }

    /**
     * Duration in milliseconds; 0 as the stand-in does not know it.
     */
    public int getDuration() {
        return 0;
    }

    /**
     * Back to idle: a new video can be set and prepared.
     */
    public void reset() {
        preparing = false;
        prepared = false;
        playing = false;
        basePosition = 0;
        videoId = null;
    }

    public void release() {
        reset();
        released = true;
        handler.removeCallbacksAndMessages(null);
    }
}
