// Stand-in for EasyVideoPlayer: the platform's VideoView (with its media controls) in a frame,
// reporting preparing, prepared, start, pause, buffering, completion and errors to the callback.
package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * This stub never calls onRetry or onSubmit, since it has none of the library's retry or submit
 * buttons.
 */
public class EasyVideoPlayer extends FrameLayout {
    private final VideoView video;
    private EasyVideoCallback callback;
    private boolean autoPlay;

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        video.setMediaController(new MediaController(context));
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        video.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                if (callback != null) callback.onBuffering(percent);
            });
            if (callback != null) callback.onPrepared(this);
            if (autoPlay) start();
        });
        video.setOnCompletionListener(mediaPlayer -> {
            if (callback != null) callback.onCompletion(this);
        });
        video.setOnErrorListener((mediaPlayer, what, extra) -> {
            if (callback != null) callback.onError(this, new Exception("Media error " + what + " (" + extra + ")"));
            return true;
        });
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSource(Uri source) {
        if (callback != null) callback.onPreparing(this);
        video.setVideoURI(source);
    }

    /**
     * Private here, unlike the library's public start(), so playback started from the media
     * controller reports no onStarted.
     */
    private void start() {
        video.start();
        if (callback != null) callback.onStarted(this);
    }

    public void pause() {
        video.pause();
        if (callback != null) callback.onPaused(this);
    }
}
