package com.zalderex.app.composables.screens.commerce

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.zalderex.app.model.api.PerformanceCapacity

/**
 * Draws the content, then a capacity bar of [barHeight] thickness along the bottom edge,
 * as wide as the capacity's bar percentage of the full width.
 */
internal class ProductOrderTimeSelectionBarDraw(
    private val barHeight: Float,
    private val isDisabled: Boolean,
    private val disabledFill: Color,
    private val isSelected: Boolean,
    private val accentFill: Color,
    private val capacity: PerformanceCapacity
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(receiver: ContentDrawScope) {
        // Draws the content first so the capacity bar paints on top of it.
        receiver.drawContent()
        // Centres the stroke on y so the bar sits flush with the bottom edge. With height 40 and
        // bar 4, y is 38.
        val y = receiver.size.height - barHeight / 2f
        receiver.drawLine(
            color = if (isDisabled) disabledFill else (if (isSelected) Color.White else accentFill),
            start = Offset(0f, y),
            end = Offset(
                receiver.size.width * capacity.barPercentage.toFloat(),
                y
            ),
            strokeWidth = barHeight
        )
    }
}
