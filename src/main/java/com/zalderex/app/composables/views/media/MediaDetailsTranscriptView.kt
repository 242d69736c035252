/*
 * Shows a media item's transcript in an expanded rich-text block whose header carries the
 * transcript label, a clock icon and the media duration, and draws nothing when there is no
 * transcript.
 */
package com.zalderex.app.composables.views.media

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.zalderex.app.R
import com.zalderex.app.composables.views.shared.ExpandedRichTextBlockView
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.model.MediaItem

@Composable
internal fun MediaDetailsTranscriptView(media: MediaItem) {
    // Reading the property into a local lets the null check below smart-cast it to non-null for
    // the text argument.
    val transcriptSpanned = media.transcriptSpanned

    // A transcript of only whitespace counts as blank, so no block with just a header appears.
    if (transcriptSpanned.isNullOrBlank()) {
        return
    }

    ExpandedRichTextBlockView(
        null,
        title = stringResource(id = R.string.media_item_text_transcript),
        text = transcriptSpanned,
        modifier = Modifier.padding(dimensionResource(id = R.dimen.spacing_large)),
        poiTheme = media.mediaTheme,
        headerAdditionalIcon = FontAwesomeRegularC.Icon.clock,
        headerAdditionalText = media.mediaDuration
    )
}
