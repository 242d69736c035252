/*
 * Measures every child at one equal column width and deals children into columns round-robin, so
 * child i goes into column i % columns. Each column stacks its own children from the top with no
 * shared rows, so columns can end at different heights.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class VerticalGridMeasurePolicy(val columns: Int) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val measureWidth = constraints.maxWidth
        // Integer division drops the remainder: with maxWidth 1000 and 3 columns, each column is
        // 333 px and the last 1 px on the right stays empty.
        val columnWidth = measureWidth / columns
        val itemConstraints = constraints.copy(minWidth = columnWidth, maxWidth = columnWidth)

        val placeables = measurables.map { it.measure(itemConstraints) }
        val columnHeights = Array(columns) { 0 }

        placeables.forEachIndexed { index, placeable ->
            val column = index % columns
            columnHeights[column] = columnHeights[column] + placeable.height
        }

        // The tallest column sets the height, capped at maxHeight; for example, column heights of
        // 120, 80 and 200 give 200.
        val measureHeight = columnHeights.maxOrNull() ?: constraints.minHeight
        val finalHeight = measureHeight.coerceAtMost(constraints.maxHeight)

        return layout(measureWidth, finalHeight) {
            val yOffsets = Array(columns) { 0 }
            placeables.forEachIndexed { index, placeable ->
                val column = index % columns
                val x = column * columnWidth
                val y = yOffsets[column]
                placeable.place(x, y)
                yOffsets[column] = y + placeable.height
            }
        }
    }
}
