package com.zalderex.app.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Returns a contrasting color for text placed on top colored with [this] color.
 */
@Composable
fun Color.contrastingColor(): Color {
    // Converts to an ARGB int to reuse the Int version of contrastingColor.
    return toArgb().contrastingColor()
}

fun Color.Companion.fromHex(hex: String): Color? {
    // Returns null instead of throwing when parseColor rejects the string.
    return tryOrNull { android.graphics.Color.parseColor(hex) }?.let { Color(it) }
}
