/*
 * Maps each status row size to the icon size, padding and text styles it uses. Small has no
 * padding and 10-size text, and Standard has 15 dp padding and 14-size text.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media.bodySize10
import app.media.bodySize14
import app.media.captionSize10
import app.media.captionSize14

enum class StatusRowSize {
    Small,
    Standard;

    val iconSize: Dp
        get() = when(this) {
            Small -> 12.dp
            Standard -> 16.dp
        }

    val padding: Dp
    get() = when(this) {
        Small -> 0.dp
        Standard -> 15.dp
    }

    @Composable
    fun subtitleFont(): TextStyle {
        return when(this) {
            Small -> MaterialTheme.typography.bodySize10()
            Standard -> MaterialTheme.typography.bodySize14()
        }
    }

    @Composable
    fun titleFont(): TextStyle {
        return when(this) {
            Small -> MaterialTheme.typography.captionSize10()
            Standard -> MaterialTheme.typography.captionSize14()
        }
    }
}
