/*
 * Draws a tappable card that promotes saving a media item to a list, but only when the item
 * carries a save-to-list promo. It first works out which items a tap should save, then passes them
 * with an analytics event to modifyingView. modifyingView's content lambda receives an in-list
 * flag and a callback. The card uses the flag to pick a filled or outlined heart and uses the
 * callback as its click handler.
 */
package com.zalderex.app.composables.views.media

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media.headerSize10
import app.media.labelStyle
import com.zalderex.app.R
import com.zalderex.app.composables.views.lists.modifyingView
import com.zalderex.app.composables.views.shared.FullWidthCard
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularH
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidH
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.MediaItem
import com.zalderex.app.model.MediaItemType
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.LocalInfo

@Composable
fun MediaDetailsAddToListPromoView(
    media: MediaItem,
    deeplink: String?,
) {
    val mPadding: Dp = dimensionResource(id = R.dimen.m_padding)
    val typography = MaterialTheme.typography
    val info = LocalInfo.current

    // A collection offers the non-collection items of its first related list; anything else offers itself.
    val whatToAddToList by remember(media, info) {
        // Because this is wrapped in remember keyed on media and info, the item list is rebuilt
        // only when one of those two changes.
        derivedStateOf {
            val related =
                media.relatedMedia
                    ?.firstOrNull()
                    ?.items(info)
                    ?.filterNot { it.type == MediaItemType.Collection }
            // A collection whose first related list yields [A, CollectionB, C] gets [A, C]. A
            // collection with no related lists gets null here and falls back to itself. A filtered
            // list that ends up empty is still non-null, so it produces no items rather than the
            // collection itself.
            if (media.type == MediaItemType.Collection && related != null) {
                related
            } else {
                listOf(media)
            }
        }
    }
    // Only the first promo is used. When the promo list is null or empty, nothing is drawn.
    val promo = media.saveToListPromo?.firstOrNull() ?: return

    modifyingView(
        items = whatToAddToList,
        analyticsEvent = AnalyticsEvent.AddedToListFromMediaPromo(media, deeplink),
    ) { isInList, callback ->
        FullWidthCard(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            modifier =
                Modifier
                    .padding(horizontal = mPadding)
                    .padding(vertical = mPadding)
                    .clickable(onClick = callback),
        ) {
            // The weight gives the text column all the remaining row width, which pushes the heart
            // icon to the trailing edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Title and subtitle are both optional, and a missing one is simply not drawn.
                promo.title?.let {
                    Text(text = it, style = typography.labelStyle())
                }
                promo.subtitle?.let {
                    Text(text = it, style = typography.headerSize10())
                }
            }
            // The tint uses the media theme's accent colour when a theme exists and dark gray
            // otherwise.
            FontIcon(
                icon = if (isInList) FontAwesomeSolidH.Icon.heart else FontAwesomeRegularH.Icon.heart,
                size = 20.dp,
                tint = media.mediaTheme?.accentColor() ?: colorResource(R.color.ds_dark_gray),
                modifier = Modifier.alignByBaseline(),
            )
        }
    }
}
