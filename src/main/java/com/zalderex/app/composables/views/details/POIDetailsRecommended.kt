/*
 * Shows a POI's linked collections as stacked sections, each with an optional header and then
 * either a horizontal row of small cards or an empty-state text. The two public entry points pick
 * a list from the POI and pass it, with the POI's theme, to the shared view. Tapping a card opens
 * that activity's details.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.media.bodyStyle
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.composables.views.shared.POICardSmaller
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.mock.forPreview
import com.zalderex.app.model.ContentObjectList
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.activitiesFromIds
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.themes.POITheme

@Composable
fun showOtherCollections(poi: HFEActivity) {
    POIDetailsGenericLinkedPOIsView(poi.otherCollections, poi.poiTheme)
}

@Composable
fun showRecommended(poi: HFEActivity) {
    POIDetailsGenericLinkedPOIsView(poi.recommendedPOIs, poi.poiTheme)
}

/**
 * Null obj draws nothing. Each collection gets its own padded Column, and the theme is used for
 * both its header and its cards.
 */
@Composable
fun POIDetailsGenericLinkedPOIsView(obj: List<ContentObjectList>?, theme: POITheme? = null) {
    obj?.forEach { collection ->
        val length = dimensionResource(R.dimen.produce_details_related_collection_paddings)
        val nav = LocalNav.current
        Column(modifier = Modifier.padding(vertical = length), verticalArrangement = Arrangement.spacedBy(15.dp), horizontalAlignment = Alignment.Start ) {
            // Only the first header entry is shown, and none if the header list is null or empty.
            collection.header?.firstOrNull()?.let { ModuleHeader(header = it, modifier = Modifier.padding(horizontal = length), poiTheme = theme) }
            // Item ids are resolved to activities against the current LocalInfo index; null items
            // give a null list.
            val list = collection.items?.map { it.id }?.activitiesFromIds(LocalInfo.current.index)
            val emptyStateMessage = collection.emptyStateMessage
            // A null or empty list falls back to the empty-state message, and if that is also
            // null, the section holds only its header.
            if (!list.isNullOrEmpty()) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(start = length, end = length, bottom = length),
                    horizontalArrangement = Arrangement.spacedBy(15.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Ids must be unique within a collection, since LazyRow rejects duplicate
                    // keys.
                    items(list, key = { it.id }) { card ->
                        POICardSmaller(poi = card, modifier = Modifier.clickable {
                            nav.navigateToActivityDetails(card, null)
                        }, poiThemeOverride = theme)
                    }
                }
            } else if (emptyStateMessage != null) {
                Text(emptyStateMessage, style = MaterialTheme.typography.bodyStyle())
            }
        }
    }

}

/**
 * Picks a sample activity whose recommendedPOIs is non-empty, so the preview shows the card row
 * instead of the empty state.
 */
@Composable
private fun POIDetailsRecommendedPreview() = ContextsForPreview {
    showRecommended(HFEActivity.forPreview { it.recommendedPOIs.isNotEmpty() })
}
