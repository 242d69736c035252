/*
 * Plays a video from a URI string in a Media3 PlayerView. One remembered ExoPlayer backs the view;
 * it is loaded again whenever the media item changes and released when the composable leaves
 * composition.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

@Composable
fun VideoView(videoUri: String) {
    val context = LocalContext.current
    val mediaItem = MediaItem.fromUri(videoUri)

    val exoPlayer = remember { ExoPlayer.Builder(context).build() }

    // Keyed on the MediaItem, so a new videoUri sets and prepares new media on the same player
    // instead of building another one.
    LaunchedEffect(mediaItem) {
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
    }

    // Keyed on Unit, so release runs only when the composable is disposed, not when videoUri
    // changes.
    DisposableEffect(Unit) {
        onDispose {
            exoPlayer.release()
        }
    }

    // The factory runs once per view and attaches the remembered player with the subtitle button
    // shown.
    AndroidView(
        factory = {
            val playerView = PlayerView(context)
            playerView.player = exoPlayer
            playerView.setShowSubtitleButton(true)
            playerView.player?.prepare()
            return@AndroidView playerView
        },
    )
}
