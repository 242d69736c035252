/*
 * Draws the "presented by" part of a details screen. presentedByView walks each section of
 * poiPresentedBy, shows an optional header and then either the section's items or its empty-state
 * text. presentedByItemView turns each item that has an image into an image view, linked to the
 * item's first action when there is one. presentedByItemImageView draws the image within 200 by
 * 150 dp.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.media.bodySize15
import coil.compose.AsyncImage
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.extensions.conditional
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.POIDetailsFakeModules

@Composable
fun presentedByItemImageView(
    image: String,
    onClick: (() -> Unit)?,
) {
    // Only clickable when a callback is given
    val modifier = Modifier
        .sizeIn(maxWidth = 200.dp, maxHeight = 150.dp)
        .conditional(onClick != null) {
            // The empty-lambda fallback only satisfies the non-null parameter type, since this
            // block runs only when onClick is non-null.
            noRippleClickable(onClick ?: {})
        }

    // ContentScale.Fit scales the whole image to fit inside the size bounds while keeping its
    // aspect ratio.
    AsyncImage(
        model = image,
        contentDescription = "",
        modifier = modifier,
        contentScale = ContentScale.Fit,
    )
}

@Composable
fun presentedByItemView(
    item: ContentObject,
) {
    val image = item.image
    // Items with a null image draw nothing at all, even if they carry an action.
    if (image != null) {
        // Only the first action is used; any further actions are ignored.
        val action = item.action.firstOrNull()
        // bl is Unit when ActionLink drew the image and null otherwise, so exactly one of the two
        // image paths runs.
        val bl = if (action != null) {
            // ActionLink supplies the click callback that is passed on to the image.
            ActionLink(action, POIDetailsFakeModules.PresentedBy) { onImageClick ->
                presentedByItemImageView(image, onImageClick)
            }
            Unit
        } else {
            null
        }
        // Without an action the image is shown without a click handler
        if (bl == null) {
            presentedByItemImageView(image, null)
        }
    }
}

@Composable
fun presentedByView(poi: HFEActivity) {
    poi.poiPresentedBy.forEach { section ->
        // Dimension resource used as vertical padding of the section and horizontal padding of its header
        val gap = dimensionResource(2131165426)
        Column(
            modifier = Modifier.padding(vertical = gap),
            verticalArrangement = Arrangement.spacedBy(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only the first header entry is shown; a null or empty header list means no header.
            section.header?.firstOrNull()?.let {
                ModuleHeader(
                    it,
                    modifier = Modifier.padding(horizontal = gap),
                    poiTheme = poi.poiTheme,
                )
            }

            val items = section.items
            val emptyStateMessage = section.emptyStateMessage
            // Items win over the empty-state message. If items are null or empty and there is no
            // message, the column holds at most the header.
            when {
                !items.isNullOrEmpty() ->
                    items.forEach {
                        presentedByItemView(
                            item = it,
                        )
                    }
                emptyStateMessage != null ->
                    Text(
                        emptyStateMessage,
                        style = MaterialTheme.typography.bodySize15(),
                    )
            }
        }
    }
}
