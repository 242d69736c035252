package com.zalderex.app.composables.views.media

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media.captionStyle
import com.zalderex.app.R
import com.zalderex.app.extensions.contrastingColor
import com.zalderex.app.model.MediaItem

/**
 * Full-width banner shown only for exclusive items that have a disclaimer.
 */
@Composable
fun MediaDetailsExclusiveBannerView(
    media: MediaItem,
) {
    // Read into a local so the null check below smart-casts it to non-null for Text.
    val exclusiveMessage = media.exclusiveDisclaimer
    // Only show the exclusive banner view if the item is marked as exclusive and has a defined
    // exclusive message.
    if (!media.exclusive || exclusiveMessage == null) return

    // The banner background uses the theme's highlighted tag color
    val highlightedTag = media.mediaTheme?.highlightedTagColor()

    // If the theme has no highlighted tag color, dark gray is used as a backup
    val hideRoundedCorners = highlightedTag ?: colorResource(R.color.ds_dark_gray)

    val mPadding: Dp = dimensionResource(id = R.dimen.m_padding)

    // The text color is derived from the background, so it stays readable on any theme tag color.
    Text(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(hideRoundedCorners)
                .padding(horizontal = mPadding, vertical = 12.dp),
        text = exclusiveMessage,
        style = MaterialTheme.typography.captionStyle(),
        color = hideRoundedCorners.contrastingColor(),
    )
}
