/*
 * Shows POICardFeatured in the IDE preview with HFEActivity.forPreview() mock data, wrapped in
 * ContextsForPreview; without a loaded index, the card draws nothing.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.mock.forPreview

@Preview
@Composable
private fun POICardFeaturedPreview() {
    ContextsForPreview {
        POICardFeatured(poi = HFEActivity.forPreview())
    }
}
