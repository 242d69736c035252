/*
 * Shows all four FilterToggle states in a left-aligned column spaced 10dp apart: on and off while
 * enabled, then on and off while disabled.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview(showBackground = true)
@Composable
public fun FilterTogglePreview(): Unit {
    Column(
        verticalArrangement = Arrangement.spacedBy(space = 10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each click handler is an empty lambda and each on flag is a constant, so tapping in an
        // interactive preview changes nothing.
        FilterToggle(title = "Filter", on = true, disabled = false, onClick = {})
        FilterToggle(title = "Filter", on = false, disabled = false, onClick = {})
        FilterToggle(title = "Filter", on = true, disabled = true, onClick = {})
        FilterToggle(title = "Filter", on = false, disabled = true, onClick = {})
    }
}
