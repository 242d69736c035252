/*
 * Shows a media item's title as one Compose text, padded by the large spacing dimension and styled
 * with the header typography extension and the primary foreground color from resources.
 */
package com.zalderex.app.composables.views.media

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import app.media.headerStyle
import com.zalderex.app.R
import com.zalderex.app.model.MediaItem


@Composable
fun MediaDetailsTitleView(media: MediaItem) {
    // The single padding value applies to all four sides of the text.
    Text(
        text = media.title,
        modifier = Modifier.padding(dimensionResource(id = R.dimen.spacing_large)),
        style = MaterialTheme.typography.headerStyle(),
        color = colorResource(id = R.color.foreground_primary)
    )
}
