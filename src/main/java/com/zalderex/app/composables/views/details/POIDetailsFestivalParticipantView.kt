/*
 * Shows a header and a large card for the festival an activity belongs to, and routes taps through
 * the navigation helper from LocalNav. The index key comes from LocalInfo and is used to resolve
 * the festival activity. The section draws nothing when the key is missing, when the activity is
 * not a festival member, or when the header content or festival activity cannot be found.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.composables.views.shared.POICardLarge
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.LocalInfo

@Composable
fun FestivalParticipantSection(
    poi: HFEActivity
) {
    // A null index stops here before anything else is read.
    val indexKey = LocalInfo.current.index ?: return
    val navHelper = LocalNav.current
    val content = poi.parentFestivalContent.firstOrNull()
    val activity = poi.festivalForFestivalShow(indexKey)

    if (!poi.isFestivalMember || content == null || activity == null)
        return

    Column(
        modifier = Modifier.padding(dimensionResource(R.dimen.padding_standard)),
        verticalArrangement = Arrangement.spacedBy(15.dp),
    ) {
        ModuleHeader(content)
        // Tapping the card opens the map without directions, while the directions action starts
        // directions to the same festival activity.
        POICardLarge(
            activity = activity,
            poiTheme = poi.poiTheme,
            onClick = { navHelper.navigateToMapWithoutDirections(activity) },
            onDirectionsTap = { navHelper.navigateToDirections(activity) }
        )
    }
}
