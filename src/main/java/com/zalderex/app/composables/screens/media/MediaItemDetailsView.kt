/*
 * Shows the detail screen for one media item, found by id in the media list from LocalInfo. Its
 * sections are stacked in a scrolling column inside a Box, and a nav bar and the scavenger-hunt/QR
 * view are layered over that column. The overlay reports a height through a callback into local
 * state, and that height pads the end of the column so its last section can scroll clear of the
 * overlay.
 */
package com.zalderex.app.composables.screens.media

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zalderex.app.R
import com.zalderex.app.composables.screens.details.IndoorMapSourceType
import com.zalderex.app.composables.views.media.MediaDetailsAddToListPromoView
import com.zalderex.app.composables.views.media.MediaDetailsDescriptionView
import com.zalderex.app.composables.views.media.MediaDetailsExclusiveBannerView
import com.zalderex.app.composables.views.media.MediaDetailsImageHeaderView
import com.zalderex.app.composables.views.media.MediaDetailsNavBar
import com.zalderex.app.composables.views.media.MediaDetailsRelationshipCardsView
import com.zalderex.app.composables.views.media.MediaDetailsTagsView
import com.zalderex.app.composables.views.media.MediaDetailsTitleView
import com.zalderex.app.composables.views.media.MediaDetailsTranscriptView
import com.zalderex.app.composables.views.media.MediaDetailsTypeContent
import com.zalderex.app.composables.views.shared.IndoorMapModuleView
import com.zalderex.app.composables.views.shared.RelatedMediaView
import com.zalderex.app.composables.views.shared.ScavengerHuntAndQRScannerView
import com.zalderex.app.model.MediaItem
import com.zalderex.app.service.LocalInfo

@Composable
fun MediaItemDetailsView(mediaId: String, isRootView: Boolean = false, deeplink: String? = null) {
    val info = LocalInfo.current
    // If the media list is null or no item has this id, the function returns before emitting
    // anything, so the screen stays blank.
    val media = info.mediaItems?.find { it.id == mediaId } ?: return

    // The scroll state is remembered, so the scroll position survives recompositions, such as the
    // one a new bottomPadding triggers.
    val scrollState = rememberScrollState()
    // Extra bottom space reported by the floating buttons so content is not hidden behind them
    var bottomPadding by remember { mutableStateOf(0.dp) }

    Box(modifier = Modifier.fillMaxSize()) {
        // Both bottom paddings come after verticalScroll, so they add scrollable space at the end
        // of the content. They sum: with navbarHeight and a reported 80.dp, the content ends
        // navbarHeight plus 80.dp above the column's bottom.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(bottom = dimensionResource(R.dimen.navbarHeight))
                .padding(bottom = bottomPadding)
                .fillMaxSize()
        ) {
            MediaDetailsImageHeaderView(media)
            MediaDetailsTitleView(media)
            MediaDetailsTagsView(media)
            MediaDetailsExclusiveBannerView(media)
            MediaDetailsAddToListPromoView(media, deeplink)
            MediaDetailsTypeContent(media)
            MediaDetailsTranscriptView(media)
            MediaDetailsDescriptionView(media)
            // Only the first indoor map entry is passed. Content is null when indoorMap is null or
            // empty.
            IndoorMapModuleView(
                sourceType = IndoorMapSourceType.Media,
                sourceId = media.id,
                content = media.indoorMap?.firstOrNull(),
                poi = media.indoorMapActivity(info),
                theme = media.mediaTheme
            )
            MediaDetailsRelationshipCardsView(media)
            RelatedMediaView(media.relatedMedia, media.mediaTheme)
        }

        // The nav bar is declared after the column, so the Box draws it on top of the scrolling
        // content.
        MediaDetailsNavBar(media)

        // The callback writes bottomPadding, which recomposes the column with the new padding.
        ScavengerHuntAndQRScannerView(
            media,
            deeplink,
            setBottomPadding = { bottomPadding = it },
        )
    }
}
