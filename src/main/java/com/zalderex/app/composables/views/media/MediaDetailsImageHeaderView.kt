/*
 * Draws a 210dp-high header for a media item, with the header image filling the width and cropped
 * to that height. For video items, a white play icon is layered over the center of the image.
 * VideoOrUnavailableAlert passes a click callback into its slot, and that callback can be null.
 */
package com.zalderex.app.composables.views.media

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.model.MediaItem
import com.zalderex.app.model.MediaItemType

@Composable
fun MediaDetailsImageHeaderView(media: MediaItem) {

    // The fixed height gives the cropped image and the centered icon the same bounds, so the
    // icon's Alignment.Center lands in the middle of the visible image.
    Box (modifier = Modifier.height(210.dp)) {

        AsyncImage(
            model = media.headerImage,
            contentDescription = media.title,
            modifier = Modifier.fillMaxWidth(1f),
            contentScale = ContentScale.Crop,
        )

        // Only video items get the overlay; every other type shows the image alone.
        if (media.type == MediaItemType.Video) {
            // Centered play icon; does nothing when no click action is supplied
            VideoOrUnavailableAlert(media = media) { onClick ->
                FontIcon(
                    icon = FontAwesomeRegularC.Icon.circlePlay,
                    modifier = Modifier.align(Alignment.Center).noRippleClickable(onClick ?: {}),
                    tint = Color.White,
                    size = 64.dp
                )
            }
        }

    }

}
