/*
 * Draws an activity's location header, with a pin icon, the location title, an optional distance
 * on the right, and an optional floor line underneath. Nothing is drawn unless both the activity
 * and its location exist. The distance comes from the position manager and the info index provided
 * through composition locals.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.media.bodySize10
import app.media.bodySize14
import app.media.headerStyle
import com.zalderex.app.R
import com.zalderex.app.extensions.asLocation
import com.zalderex.app.extensions.distanceInFeetOrMiles
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularL
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager

@Composable
fun LocationHeaderView(activity: HFEActivity?) {
    // Both early returns end composition before any UI is emitted, so a missing activity or
    // location leaves no empty header.
    if (activity == null) return
    val location = activity.location ?: return
    val info = LocalInfo.current
    val position = LocalPositionManager.current
    val typography = MaterialTheme.typography

    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {

            // The offset moves the icon 2dp down for drawing only, without changing its measured
            // place in the centre-aligned row.
            FontIcon(
                icon = FontAwesomeRegularL.Icon.locationDot,
                modifier = Modifier.offset(0.dp, 2.dp),
                tint = colorResource(R.color.black),
                size = 20.dp
            )

            // The weight makes the title take the leftover width, which pushes the distance text
            // to the row's end. A null title becomes an empty string so the row layout stays the
            // same.
            Text(
                location.title ?: "",
                style = typography.headerStyle(),
                modifier = Modifier.weight(1f)
            )


            // The distance appears only if the coordinate converts to a location, the info has an
            // index, and distanceWithinIndex returns a value. If any of these is null, the label
            // is simply omitted.
            activity.coordinate?.asLocation?.let { coordinateLocation ->

                info.index?.let { index ->
                    position.distanceWithinIndex(index, coordinateLocation)?.let { distance ->
                        Text(
                            distance.distanceInFeetOrMiles(),
                            style = typography.bodySize14()
                        )
                    }
                }
            }
        }

        // The 26dp start padding equals the 20dp icon plus the 6dp row spacing, so the floor text
        // lines up under the location title.
        activity.floorLevel?.let {
            Text(
                it,
                style = typography.bodySize10(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 26.dp)
            )
        }
    }
}
