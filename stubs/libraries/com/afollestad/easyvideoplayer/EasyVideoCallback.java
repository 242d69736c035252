// Stand-in for EasyVideoPlayer's callback: what the player reports to its host.
package com.afollestad.easyvideoplayer;

import android.net.Uri;

public interface EasyVideoCallback {
    void onStarted(EasyVideoPlayer player);

    void onPaused(EasyVideoPlayer player);

    void onPreparing(EasyVideoPlayer player);

    void onPrepared(EasyVideoPlayer player);

    void onBuffering(int percent);

    void onError(EasyVideoPlayer player, Exception e);

    void onCompletion(EasyVideoPlayer player);

    /** The player's retry action, after an error. */
    void onRetry(EasyVideoPlayer player, Uri source);

    /** The player's submit action. */
    void onSubmit(EasyVideoPlayer player, Uri source);
}
