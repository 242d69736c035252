/*
 * Reads and sets the window's screen brightness, writing the attributes back so that the change
 * takes effect.
 */
package com.dalvino.parkguide.extensions

import android.app.Activity

fun Activity.getScreenBrightness() = window.attributes.screenBrightness

fun Activity.setBrightness(screenBrightness: Float) {
    val layoutParams = window.attributes
    layoutParams.screenBrightness = screenBrightness
    window.attributes = layoutParams
}
