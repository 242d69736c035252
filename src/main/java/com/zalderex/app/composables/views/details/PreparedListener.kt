/*
 * Adapts a Kotlin lambda to MediaPlayer.OnPreparedListener by forwarding the prepared player to
 * it.
 */
package com.zalderex.app.composables.views.details

import android.media.MediaPlayer

class PreparedListener(val callback: (MediaPlayer) -> Unit) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        callback(player)
    }
}
