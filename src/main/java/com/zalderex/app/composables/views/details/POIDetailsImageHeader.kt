/*
 * Shows an activity's image across the full width at a fixed height of 210dp, with Coil loading it
 * asynchronously from appImage. ContentScale.Crop fills that box and trims any overflow instead of
 * letterboxing. The activity title serves as the accessibility description, and the preview uses
 * the forPreview mock activity.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.mock.forPreview

@Composable
fun ImageHeader(poi: HFEActivity) {
    AsyncImage(
        model = poi.appImage,
        contentDescription = poi.title,
        modifier = Modifier
            .fillMaxWidth()
            .height(210.dp),
        contentScale = ContentScale.Crop,
    )
}

@Preview(showBackground = true)
@Composable
fun POIDetailsImageHeaderPreview() {
    ImageHeader(poi = HFEActivity.forPreview())
}
