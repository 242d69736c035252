/*
 * On dispose, applies the brightness held in the state through setBrightness, for use as a
 * DisposableEffect result; a null value leaves brightness unchanged.
 */
package com.zalderex.app.composables.screens.tickets

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.zalderex.app.extensions.setBrightness

class BrightnessRestorer(private val context: Context, private val brightness: MutableState<Float?>) : DisposableEffectResult {
  override fun dispose() {
    brightness.value?.let { it1 -> setBrightness(activity = context, brightness = it1) }
  }
}
