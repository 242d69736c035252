/*
 * Lists the activities related to a media item as tappable cards stacked vertically, each opening
 * that activity's details screen. Related activities are looked up through the info from
 * LocalInfo. The cards use the media's theme, and nothing is drawn when the list is empty.
 */
package com.zalderex.app.composables.views.media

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
import com.zalderex.app.model.MediaItem
import com.zalderex.app.service.LocalInfo

@Composable
fun MediaDetailsRelationshipCardsView(media: MediaItem) {

    val info = LocalInfo.current
    val nav = LocalNav.current

    // This is recomputed on each recomposition from the current info.
    val activities = media.relatedActivities(info = info)

    if (activities.isNotEmpty()) {

        // The same dimension resource sets both the side padding and the gap between cards.
        Column(Modifier.padding(horizontal = dimensionResource(2131165426)).padding(bottom = 12.dp), verticalArrangement = Arrangement.spacedBy(dimensionResource(2131165426))) {

            for (activity in activities) {

                POICardSmaller(activity, fullWidthAndCaret = true, showsDistance = true, modifier = Modifier.clickable {
                    // The second navigation argument is passed as null.
                    nav.navigateToActivityDetails(activity, null)
                }, poiThemeOverride = media.mediaTheme)

            }

        }

    }

}
