/*
 * Shows a media item's long rich-text description as a padded About block, styled with the item's
 * media theme.
 */
package com.zalderex.app.composables.views.media

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.zalderex.app.R
import com.zalderex.app.composables.views.shared.ExpandedRichTextBlockView
import com.zalderex.app.model.MediaItem

@Composable
fun MediaDetailsDescriptionView(media: MediaItem) {
    val longDescription = media.longDescriptionSpanned ?: return
    // Nothing is drawn when the description is null, empty or only whitespace, so an empty About
    // section never appears.
    if (longDescription.isBlank()) {
        return
    }

    val mPadding: Dp = dimensionResource(id = R.dimen.m_padding)

    ExpandedRichTextBlockView(
        null,
        title = stringResource(id = R.string.section_name_about),
        text = longDescription,
        modifier = Modifier.padding(mPadding),
        poiTheme = media.mediaTheme,
    )
}
