/*
 * Lays out its children as a grid of the given column count through VerticalGridMeasurePolicy,
 * which is rebuilt only when columns changes.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
fun VerticalGrid(modifier: Modifier = Modifier, columns: Int = 2, content: @Composable () -> Unit) {
    Layout(
        modifier = modifier,
        measurePolicy = remember(columns) { VerticalGridMeasurePolicy(columns) },
        content = content
    )
}
