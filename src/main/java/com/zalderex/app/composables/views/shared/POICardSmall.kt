/*
 * Draws one compact, clickable row for an activity, and the PropertyAction variant (Close,
 * CrossPropertyDirections or Schedule) decides the thumbnail size, padding, subtitle, location
 * line and trailing icons. The index, navigation, schedule alert manager and position manager all
 * come from composition locals, and nothing is drawn when the index is absent. For Schedule cards,
 * a derived state scans ScheduleAlertManager.scheduleAlerts for this show time, yields the
 * adjusted date of an upcoming alert and may cancel expired ones; a bell toggles the alert and the
 * show time sits under it. A directions arrow appears only when the user stands inside the
 * activity's property, and the preview draws one card of each variant.
 */
package com.zalderex.app.composables.views.shared

import android.location.Location
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.asLocation
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.distanceInFeetOrMiles
import com.zalderex.app.extensions.timeWithAmPm
import com.zalderex.app.extensions.isInFuture
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularB
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularL
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidB
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.Index
import com.zalderex.app.model.ScheduleAlert
import com.zalderex.app.model.ShowAndTime
import com.zalderex.app.model.ShowDay
import com.zalderex.app.model.mock.mock
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalScheduleAlertManager
import com.zalderex.app.service.ScheduleAlertManager
import com.zalderex.app.themes.POITheme
import java.time.ZonedDateTime

@Composable
fun POICardSmall(
    poi: HFEActivity,
    modifier: Modifier = Modifier,
    type: PropertyAction,
    poiThemeOverride: POITheme? = null,
) {
    val typography: Typography = MaterialTheme.typography
    val nav: HFENav = LocalNav.current
    // The early return ends the composable before any UI is emitted, so a missing index leaves an
    // empty slot rather than a partial card.
    val info = LocalInfo.current.index ?: return
    val scheduleAlertManager = LocalScheduleAlertManager.current

    // Adjusted date of a still upcoming alert for this show time; past matching alerts are cancelled
    val schedulDateTimeMemo: State<ZonedDateTime?> = remember(scheduleAlertManager.nowMillis) {
        // The remember key is nowMillis, so every change of that value builds a fresh derived
        // state and the alert scan runs again against the current clock.
        derivedStateOf {
            val time = (type as? PropertyAction.Schedule)?.showAndTime?.time
            if (time != null) {
                val id = poi.id
                val alertsToRemove = mutableListOf<ScheduleAlert>()
                var validScheduleAlert: ScheduleAlert? = null
                // A match needs the same instant (isEqual ignores zone differences) and the same
                // activity id; the first match still in the future wins and stops the loop, and
                // past matches met before it are collected.
                for (scheduleAlert in ScheduleAlertManager.scheduleAlerts) {
                    if (scheduleAlert.date?.isEqual(time) == true && scheduleAlert.activityId == id) {
                        if (scheduleAlert.date?.isInFuture() == true) {
                            validScheduleAlert = scheduleAlert
                            break
                        }
                        alertsToRemove.add(scheduleAlert)
                    }
                }
                // Collected past matches are cancelled only when no upcoming match turned up; when
                // one did, the expired ones seen before it are left in place.
                if (validScheduleAlert == null) {
                    alertsToRemove.forEach { ScheduleAlertManager.cancelAlert(it) }
                }
                // Yields the alert's adjustedDate rather than the show time itself, or null when
                // no upcoming alert matched.
                validScheduleAlert?.adjustedDate
            } else {
                null
            }
        }
    }

    Row (
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                edges = setOf(Edge.Bottom),
                color = colorResource(R.color.white)
            )
            .clickable {
                // Tapping anywhere on the row opens the activity details, with null as the second
                // argument.
                nav.navigateToActivityDetails(poi, null)
            }
            .padding(
                if (type is PropertyAction.Schedule) {
                    PaddingValues(
                        horizontal = 15.dp,
                        vertical = 12.dp
                    )
                } else {
                    PaddingValues(
                        horizontal = 15.dp,
                        vertical = 10.dp
                    )
                }
            ),
        verticalAlignment = if (type is PropertyAction.Schedule) Alignment.CenterVertically else Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        AsyncImage(
            model = poi.thumbnail,
            contentDescription = poi.title,
            contentScale = ContentScale.Crop,
            modifier = if (type is PropertyAction.Schedule) {
                Modifier.size(48.dp).clip(RoundedCornerShape(4.dp))
            } else {
                Modifier.size(32.dp).clip(RoundedCornerShape(4.dp))
            }
        )
        // Weight 1f lets the text column take all the leftover width, so the trailing icon column
        // keeps its natural size at the end.
        Column (
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = poi.title ?: "",
                style = typography.bodyMedium
            )
            // Subtitle per variant: Close shows the title of the activity list looked up through
            // the index, Schedule shows the duration, and directions cards show none.
            val desc: String? = when (type) {
                is PropertyAction.Close -> {
                    poi.activityList(info)?.title
                }
                is PropertyAction.CrossPropertyDirections -> {
                    null
                }
                is PropertyAction.Schedule -> {
                    poi.duration
                }
            }
            desc?.let {
                Text(
                    text = it,
                    style = typography.labelMedium
                )
            }
            // Location line per variant: Close uses the activity's location title, directions
            // cards use the name of its property, and Schedule cards have none, so they never show
            // a distance either.
            val location: String? = when (type) {
                is PropertyAction.Close -> {
                    poi.location?.title
                }
                is PropertyAction.CrossPropertyDirections -> {
                    poi.propertyObject(info)?.name
                }
                is PropertyAction.Schedule -> {
                    null
                }
            }
            // Both texts use alignByBaseline so the labelMedium name and the smaller labelSmall
            // distance share one baseline.
            location?.let { location ->
                Row (
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = location,
                        style = typography.labelMedium,
                        modifier = Modifier.alignByBaseline()
                    )
                    // The distance is drawn only when the coordinate converts to a Location and
                    // distanceWithinIndex returns a value; a null from either skips it silently.
                    poi.coordinate?.asLocation?.let {
                        val positionManager = LocalPositionManager.current
                        val safelyLocalInfo = LocalInfo.current
                        positionManager.distanceWithinIndex(
                            index = safelyLocalInfo.index,
                            location = it,
                        )?.let { distance ->
                            Text(
                                text = distance.distanceInFeetOrMiles(),
                                style = typography.labelSmall,
                                modifier = Modifier.alignByBaseline()
                            )
                        }
                    }
                }
            }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.End
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The bell is shown only for Schedule cards whose time is among the calendar
                // activity's valid alert dates, so past or ineligible times get no toggle.
                if (type is PropertyAction.Schedule) {
                    val showAndTime = type.showAndTime
                    val time = showAndTime.time
                    if (
                        time != null
                        && showAndTime.calendarActivity.getValidDatesForAlerts(LocalInfo.current).contains(time)
                    ) {
                        // The content lambda gets the current alert flag and a click handler: with
                        // no alert, takeIf keeps the regular bell, and with an alert set it yields
                        // null, so the solid bell is used.
                        ShowTimeAlertModifyingView(
                            poi = poi,
                            time = time,
                            content = { alert, onClickAddAlert ->
                                FontIcon(
                                    FontAwesomeRegularB.Icon.bell.takeIf { !alert } ?: FontAwesomeSolidB.Icon.bell,
                                    size = 20.dp,
                                    tint = poiThemeOverride?.accentColor() ?: colorResource(R.color.fontMidGray),
                                    modifier = Modifier.noRippleClickable(onClick = onClickAddAlert)
                                )
                            }
                        )
                    }
                }

                // The directions arrow needs four things at once: a coordinate on the activity, a
                // known user location, a resolvable property, and the user inside that property.
                if (type is PropertyAction.CrossPropertyDirections || type is PropertyAction.Schedule) {
                    val userLocation = LocalPositionManager.current.location
                    val property = poi.propertyObject(info)

                    if (
                        poi.coordinate != null
                        && userLocation != null
                        && property != null
                        && property.isWithinProperty(userLocation)
                    ) {
                        LocationDependentButton(
                            type = LocationDependentOperation.directions,
                            action = { nonNullLocation: Location ->
                                val cpd = type as? PropertyAction.CrossPropertyDirections
                                cpd?.directionsCallback?.invoke() ?: run {
                                    nav.navigateToDirections(poi)
                                }
                            },
                        ) { _, onClickDirections ->
                            FontIcon(
                                FontAwesomeRegularL.Icon.locationArrow,
                                tint = poiThemeOverride?.accentColor() ?: colorResource(R.color.fontMidGray),
                                size = 20.dp,
                                modifier = Modifier.noRippleClickable(onClick = onClickDirections)
                            )
                        }
                    }

                }
            }
            // A matched alert's adjusted time is shown through the at_time format string;
            // otherwise a 10dp spacer keeps the column close to the same height.
            schedulDateTimeMemo.value?.let { time ->
                Text(
                    String.format(
                        stringResource(R.string.at_time),
                        time.timeWithAmPm
                    ),
                    modifier = Modifier.padding(top = 2.dp),
                    style = MaterialTheme.typography.labelSmall
                )
            } ?: run {
                Spacer(Modifier.height(10.dp))
            }
            // The show time itself, separate from any alert time, is listed last and only for
            // Schedule cards.
            if (type is PropertyAction.Schedule) {
                type.showAndTime.time?.let { time ->
                    Text(
                        text = time.timeWithAmPm,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun POICardSmallPreview() {
    // The Schedule sample takes a random activity from the first mock show day; the !! throws if
    // that day has no activities.
    val mock = ShowDay.mock(LocalContext.current)
    val randomActivity = mock.first().activities!!.random()
    ContextsForPreview {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            POICardSmall(
                poi = (Index.mock(LocalContext.current).activities ?: emptyList()).random(),
                type = PropertyAction.Close
            )
            // The empty callback makes the directions tap a no-op here instead of navigating,
            // since a present callback takes priority over navigateToDirections.
            POICardSmall(
                poi = (Index.mock(LocalContext.current).activities ?: emptyList()).random(),
                type = PropertyAction.CrossPropertyDirections {}
            )
            // The Schedule sample uses the start of the activity's first event as its show time,
            // so the card has a concrete time to list.
            POICardSmall(
                poi = randomActivity.activity,
                type = PropertyAction.Schedule(
                    ShowAndTime(randomActivity, randomActivity.events!!.first().from)
                )
            )
        }
    }
}
