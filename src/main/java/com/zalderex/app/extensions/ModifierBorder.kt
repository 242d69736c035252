/*
 * Adds a drawBehind layer that asks each given edge to draw itself, passing the draw scope, the
 * width converted to pixels and the color.
 */
package com.zalderex.app.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.border(
    width: Dp = 1.dp,
    edges: Collection<Edge> = listOf(Edge.Left, Edge.Right, Edge.Top, Edge.Bottom),
    color: Color = Color.Black
) = this.then(Modifier.drawBehind {
    edges.forEach {
        it.drawBorder(this, width.toPx(), color)
    }
})
