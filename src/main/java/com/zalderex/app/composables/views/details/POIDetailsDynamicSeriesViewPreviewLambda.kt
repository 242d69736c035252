/*
 * Shows the dynamic series view in an IDE preview, inside ContextsForPreview and a Column.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.mock.forPreview

@Preview
@Composable
private fun POIDetailsDynamicSeriesViewPreview() {
    ContextsForPreview {
        Column(
            verticalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            // The lambda given to forPreview tests for a non-empty dynamicSeries list, so the
            // chosen activity has series to draw.
            POIDetailsDynamicSeriesView(poi = HFEActivity.forPreview { it.dynamicSeries.isNotEmpty() })
        }
    }
}
