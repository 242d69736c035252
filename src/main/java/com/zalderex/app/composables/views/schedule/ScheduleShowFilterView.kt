/*
 * Shows a horizontally scrolling row of filter toggles, one per schedule type, and reports which
 * type was tapped. The caller owns the disabled list and must pass an updated one for a toggle to
 * change state.
 */
package com.zalderex.app.composables.views.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zalderex.app.composables.views.components.FilterToggle

/**
 * Nothing is drawn when types is empty. A toggle shows on unless its type appears in
 * disabledTypes, so with types A, B and disabled B, only B shows off.
 */
@Composable
fun ScheduleShowFilterView(
    types: List<String>,
    disabledTypes: List<String>,
    clickedType: (type: String) -> Unit
) {
    // Filters
    if (types.isNotEmpty()) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(start = 15.dp, top = 12.dp, end = 15.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            items(types) { type ->
                FilterToggle(
                    title = type,
                    on = !disabledTypes.contains(type),
                    onClick = remember(clickedType, type) { { clickedType(type) } }
                )
            }
        }
    }
}

@Preview(showSystemUi = true)
@Composable
private fun ScheduleShowFilterViewPreview() {
    // The preview shows Filter 2 off and the other two on.
    ScheduleShowFilterView(
        types = listOf("Filter 1", "Filter 2", "Filter 3"),
        disabledTypes = listOf("Filter 2"),
        clickedType = {}
    )
}
