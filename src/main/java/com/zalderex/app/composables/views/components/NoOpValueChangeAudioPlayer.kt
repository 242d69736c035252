/*
 * Do-nothing (Float) -> Unit callback used by the AudioPlayer preview slider.
 */
package com.zalderex.app.composables.views.components

object NoOpValueChangeAudioPlayer : (Float) -> Unit {
    override operator fun invoke(v: Float): Unit {}
}
