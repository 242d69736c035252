/*
 * Maps each of three size steps to the padding, icon size and caption text style for a bar of
 * properties. Every value is picked by an exhaustive when over the constant, so a new constant
 * must be handled in each property before the code compiles.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media.captionSize11
import app.media.captionSize13
import app.media.captionSize9

enum class PropertyBarViewSize {
    Small,
    Medium,
    Large,
    ;

    /**
     * Medium and Large share the same vertical padding, so only the horizontal padding and icon
     * size tell them apart in layout.
     */
    val vPadding: Dp
        get() = when(this) {
            Small -> 2.dp
            Medium -> 3.dp
            Large -> 3.dp
        }

    val hPadding: Dp
        get() = when(this) {
            Small -> 6.dp
            Medium -> 10.dp
            Large -> 15.dp
        }

    val icon: Dp
        get() = when(this) {
            Small -> 10.dp
            Medium -> 12.dp
            Large -> 16.dp
        }

    /**
     * This is composable because it reads MaterialTheme.typography from the current composition,
     * so it can't be called from ordinary code.
     */
    @Composable
    fun font(): TextStyle = when(this) {
        Small -> MaterialTheme.typography.captionSize9()
        Medium -> MaterialTheme.typography.captionSize11()
        Large -> MaterialTheme.typography.captionSize13()
    }
}
