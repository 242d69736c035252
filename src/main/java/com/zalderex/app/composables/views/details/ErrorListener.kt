/*
 * Adapts a Kotlin lambda to MediaPlayer.OnErrorListener, passing player, what and extra straight
 * through and returning the lambda's handled flag.
 */
package com.zalderex.app.composables.views.details

import android.media.MediaPlayer

class ErrorListener(val callback: (MediaPlayer, Int, Int) -> Boolean) : MediaPlayer.OnErrorListener {
    override fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        return callback(player, what, extra)
    }
}
