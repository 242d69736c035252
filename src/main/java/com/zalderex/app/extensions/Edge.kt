/*
 * Each side value draws one straight line along that edge of the DrawScope, stroked at the given
 * width.
 */
package com.zalderex.app.extensions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

enum class Edge {
    Left,
    Right,
    Top,
    Bottom;


    fun drawBorder(scope: DrawScope, width: Float, color: Color) {
        // Right and bottom lines are inset by the stroke width: a 100 by 50 area with width 4 puts
        // them at x 96 and y 46.
        val endX = scope.size.width - width
        val endY = scope.size.height - width
        val (start, end) = when (this) {
            Left -> Offset(0f, 0f) to Offset(0f, endY)
            Right -> Offset(endX, 0f) to Offset(endX, endY)
            Top -> Offset(0f, 0f) to Offset(endX, 0f)
            Bottom -> Offset(0f, endY) to Offset(endX, endY)
        }

        scope.drawLine(color = color, start = start, end = end, strokeWidth = width)
    }
}
