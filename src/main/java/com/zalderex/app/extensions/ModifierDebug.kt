/*
 * Outlines a composable with a 2 dp rectangular border, red unless another color is given, built
 * inside a composed modifier.
 */
package com.zalderex.app.extensions

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

fun Modifier.debugBorder(color: Color = Color.Red) = composed {
    this.border(
        width = 2.dp,
        color = color,
        shape = RectangleShape
    )
}
