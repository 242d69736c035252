/*
 * Preview that stacks the height-requirement row for two mock activities, so both can be compared
 * side by side.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.mock.forPreview

@Preview
@Composable
fun POIDetailsHeightRequirementsRowPreview() {
    // The 10.dp spacing separates the rows, since each row pads only its sides and bottom.
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        showHeightRequirement(HFEActivity.forPreview("Elephants").heightRequirement)
        showHeightRequirement(HFEActivity.forPreview("Wild Eagle ®").heightRequirement)
    }
}
