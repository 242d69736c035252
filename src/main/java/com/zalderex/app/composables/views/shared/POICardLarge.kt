/*
 * Builds the large activity card from the activity, the ambient nav, info and position manager,
 * and the display flags. A top row holds the thumbnail, a text column and a trailing column for
 * the wait badge and list heart, and a directions button sits under it. Each optional part shows
 * only when its flag is on and its data is present: distance needs a coordinate and a computed
 * distance, times need a showDay with event starts, and the badge needs getWaitTime to return a
 * wait.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.captionStyle
import app.media.headerStyle
import coil.compose.AsyncImage
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.lists.modifyingView
import com.zalderex.app.extensions.asLocation
import com.zalderex.app.extensions.distanceInFeetOrMiles
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.timeWithAmPm
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularH
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularL
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidH
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.ShowDay
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.themes.POITheme

/**
 * The card of one activity over the map and in lists: picture, title, types, distance, the day's
 * show times, its wait, the add-to-list heart and a directions button. A tap on the card runs
 * onClick, or opens the activity's details without one.
 */
@Composable
fun POICardLarge(
    activity: HFEActivity,
    modifier: Modifier = Modifier,
    poiTheme: POITheme? = null,
    fullWidth: Boolean = false,
    showsDistance: Boolean = true,
    showWaitTime: Boolean = true,
    showListButton: Boolean = true,
    showDay: ShowDay? = null,
    onClick: (() -> Unit)? = null,
    onDirectionsTap: () -> Unit = {},
) {
    val nav = LocalNav.current
    val info = LocalInfo.current
    val positionManager = LocalPositionManager.current
    val typography = MaterialTheme.typography

    // Modifiers apply in order: the width comes first (300 dp unless fullWidth), then the shadow,
    // the rounded clip and the white background. The click therefore covers the whole rounded
    // card, and padding last insets only the content.
    Column(
        modifier = modifier
            .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier.width(300.dp))
            .drawShadow(Color.Black, 0.5f, 4.dp, offsetX = 1.dp, offsetY = 2.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(Color.White)
            .clickable { onClick?.invoke() ?: nav.navigateToActivityDetails(activity, null) }
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            // A 64 dp square, cropped to fill and clipped to the same 4 dp corners as the card.
            AsyncImage(
                model = activity.thumbnail,
                contentDescription = activity.title,
                modifier = Modifier.size(64.dp).clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop
            )
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // A missing title renders as an empty line, so the layout keeps its shape.
                Text(activity.title ?: "", style = typography.headerStyle())
                TypesWrappingRow(activity, limit = 3)
                if (showsDistance) {
                    // Both steps can yield null: an activity without a coordinate, or a
                    // distanceWithinIndex that returns nothing, leaves the distance line out.
                    activity.coordinate?.asLocation?.let { destination ->
                        positionManager.distanceWithinIndex(info.index, destination)?.let {
                            Text(it.distanceInFeetOrMiles(), style = typography.captionStyle())
                        }
                    }
                }
                // Takes this activity's calendar entry for the given day and the start of each
                // event, dropping events without one. An empty result hides the line, and two
                // starts are joined into one caption with ", " between them.
                showDay?.getCalendarActivityByActivityId(activity.id)?.events?.mapNotNull { it.from }
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { times -> Text(times.joinToString(", ") { it.timeWithAmPm }, style = typography.captionStyle()) }
            }
            Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(6.dp)) {
                if (showWaitTime) {
                    // The badge appears only when getWaitTime returns a value for this activity.
                    activity.getWaitTime(info, positionManager)?.let { WaitTimeBadge(wait = it) }
                }
                if (showListButton) {
                    // modifyingView gets a one-item list and hands back whether it is in a list
                    // and a toggle. The heart is solid when it is in one and outlined otherwise,
                    // tinted with the theme's accent only when a theme is given.
                    modifyingView(listOf(activity)) { isInList, onToggle ->
                        FontIcon(
                            icon = if (isInList) FontAwesomeSolidH.Icon.heart else FontAwesomeRegularH.Icon.heart,
                            size = 22.dp,
                            tint = poiTheme?.accentColor(),
                            modifier = Modifier.noRippleClickable(onToggle)
                        )
                    }
                }
            }
        }
        // LocationDependentButton takes the directions operation with onDirectionsTap as its
        // action, and passes back onTap for the button to use. The button follows the theme's
        // primary style, or the default primary without a theme.
        LocationDependentButton(LocationDependentOperation.directions, { onDirectionsTap() }) { _, onTap ->
            HFEButton(
                title = stringResource(R.string.directions),
                modifier = Modifier.fillMaxWidth(),
                leftIcon = FontAwesomeRegularL.Icon.locationArrow,
                style = poiTheme?.primaryButtonStyle ?: HFEButtonStyle.Primary,
                onClick = onTap
            )
        }
    }
}
