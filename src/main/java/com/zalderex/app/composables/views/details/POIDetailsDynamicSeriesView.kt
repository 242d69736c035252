/*
 * Renders each dynamic series of a point of interest as its own block. A block has an optional
 * header, then the activities its relationship finds in the shared index. Those show as a vertical
 * list of large cards for the Parent relationship, or as a horizontal scrolling row of smaller
 * cards for any other relationship, or else as the series' empty-state text. Nothing is drawn when
 * the composition-local info has no index. Navigation actions come from LocalNav, and every card
 * is styled with the source POI's theme.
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

import app.media.bodySize15
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.composables.views.shared.POICardLarge
import com.zalderex.app.composables.views.shared.POICardSmaller
import com.zalderex.app.model.ActivityRelationshipType
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.LocalInfo


@Composable
fun POIDetailsDynamicSeriesView(
    poi: HFEActivity
) {
    // A null index returns before any series is visited, so even empty-state messages are not
    // shown.
    val index = LocalInfo.current.index ?: return

    // Each series emits its own Column directly into the caller's layout with no shared container,
    // so the gap between series comes only from each Column's vertical padding.
    poi.dynamicSeries.forEach { series ->
        val edgeMargin = dimensionResource(R.dimen.horizontal_edge_margin)
        val nav = LocalNav.current
        // A series without a relationship is skipped
        val relationship = series.seriesRelationship ?: return@forEach
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(15.dp),
            modifier = Modifier.padding(vertical = edgeMargin),
        ) {

            // Only the first header entry is used; an empty header list leaves the block without a
            // header.
            series.header.firstOrNull()?.let {
                ModuleHeader(
                    header = it,
                    modifier = Modifier.padding(horizontal = edgeMargin),
                    poiTheme = poi.poiTheme
                )
            }

            // The related list is recomputed from the index and this POI on every recomposition,
            // since it is not remembered.
            val related = relationship.relatedActivities(index = index, poi = poi)

            val emptyStateMessage = series.emptyStateMessage

            // If nothing is related and there is no empty-state message, the Column still composes
            // with just its header and padding.
            if (related.isNotEmpty()) {
                // Parent activities get full-width large cards with two actions: tapping the card
                // opens the map without directions, and the directions action opens directions.
                if (relationship == ActivityRelationshipType.Parent) {
                    Column(
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = dimensionResource(R.dimen.horizontal_edge_margin))
                                .padding(bottom = dimensionResource(R.dimen.horizontal_edge_margin)),
                    ) {
                        related.forEach { related ->
                            POICardLarge(
                                activity = related,
                                onClick = { nav.navigateToMapWithoutDirections(related) },
                                onDirectionsTap = { nav.navigateToDirections(related) },
                                poiTheme = poi.poiTheme,
                            )
                        }
                    }
                } else {
                    // The row composes lazily and keys items by activity id, so ids in the related
                    // list must be unique, because Compose lazy lists throw on duplicate keys.
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(15.dp),
                        verticalAlignment = Alignment.Top,
                        contentPadding =
                            PaddingValues(
                                start = edgeMargin,
                                end = edgeMargin,
                                top = 0.dp,
                                bottom = edgeMargin,
                            ),
                    ) {
                        items(
                            items = related,
                            key = { it.id },
                        ) { activity ->
                            POICardSmaller(
                                poi = activity,
                                modifier =
                                    Modifier.clickable {
                                        // Tapping a smaller card opens that activity's details
                                        // screen.
                                        nav.navigateToActivityDetails(activity, null)
                                    },
                                poiThemeOverride = poi.poiTheme
                            )
                        }
                    }
                }
            } else if (emptyStateMessage != null) {
                Text(
                    text = emptyStateMessage,
                    style = MaterialTheme.typography.bodySize15()
                )
            }
        }
    }
}
