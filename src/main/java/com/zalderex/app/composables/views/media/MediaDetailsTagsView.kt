/*
 * Shows every tag of a media item through the shared tag view, themed by the item.
 */
package com.zalderex.app.composables.views.media

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.zalderex.app.composables.views.shared.MediaItemTagsView
import com.zalderex.app.model.MediaItem

@Composable
fun MediaDetailsTagsView(media: MediaItem) {

    val tags = media.allTags()
    // Skipping empty tag lists means no padding is left behind as an empty gap.
    if (tags.isNotEmpty()) {
        MediaItemTagsView(tags = tags, theme = media.mediaTheme, modifier = Modifier.padding(horizontal = dimensionResource(2131165426)).padding(bottom = dimensionResource(2131165426)))
    }

}
