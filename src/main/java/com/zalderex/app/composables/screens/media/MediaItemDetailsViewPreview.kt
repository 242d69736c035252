/*
 * Previews the media item details view for the id of the first mock media item, passing false.
 */
package com.zalderex.app.composables.screens.media

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.model.MediaItem
import com.zalderex.app.model.mock.mock

@Preview
@Composable
fun MediaItemDetailsViewPreview() {
    MediaItemDetailsView(MediaItem.mock().first().id, false)
}
