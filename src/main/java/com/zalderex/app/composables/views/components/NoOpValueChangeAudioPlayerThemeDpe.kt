/*
 * Do-nothing (Float) -> Unit callback used by the AudioPlayerThemeDpe preview slider.
 */
package com.zalderex.app.composables.views.components

object NoOpValueChangeAudioPlayerThemeDpe : (Float) -> Unit {
    override operator fun invoke(v: Float): Unit {}
}
