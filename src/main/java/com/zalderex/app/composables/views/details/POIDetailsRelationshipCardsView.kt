/*
 * Renders relationship cards on an activity's details screen: a single card for its linked venue
 * when one is found, otherwise a spaced column with one card per parent activity. Every card opens
 * that item's details when tapped and uses the shown activity's theme. Nothing appears until the
 * shared info holds an index.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.shared.POICardSmaller
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.LocalInfo

@Composable
fun showRelationshipCards(poi: HFEActivity) {
    // Both lookups need the index, so without one the composable emits nothing.
    val index = LocalInfo.current.index ?: return
    val nav = LocalNav.current

    // A non-null venue means exactly one card is drawn and the parent list is never queried.
    val linkedVenue = poi.linkedVenueOfAnyKind(index)
    // Show the linked venue if there is one, otherwise the parent activities
    linkedVenue?.let { venue ->
        POICardSmaller(
            venue,
            true,
            true,
            Modifier
                .padding(horizontal = dimensionResource(2131165426))
                .padding(bottom = 12.dp)
                .clickable {
                    nav.navigateToActivityDetails(venue, null)
                },
            poi.poiTheme
        )
    } ?: run {
        // An empty list leaves the section blank instead of drawing a padded empty Column.
        val memberOf = poi.parentActivities(index)
        if (memberOf.isNotEmpty()) {
            Column(
                verticalArrangement = Arrangement.spacedBy(15.dp),
                modifier = Modifier
                    .padding(horizontal = dimensionResource(2131165426))
                    .padding(bottom = dimensionResource(2131165426))
            ) {
                for (venue in memberOf) {
                    POICardSmaller(
                        venue,
                        true,
                        true,
                        Modifier
                            .noRippleClickable {
                                // Navigates to the tapped parent, not to the activity being shown.
                                nav.navigateToActivityDetails(venue, null)
                            },
                        poi.poiTheme
                    )
                }
            }
        }
    }

}
