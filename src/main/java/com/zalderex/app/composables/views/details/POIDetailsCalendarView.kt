/*
 * Renders a calendar module for a point-of-interest details screen: a strip of selectable days,
 * the chosen date, and the timed shows for that date. The selected date is Compose state, and
 * tapping a day writes it. A derived state filters that day's daily-schedule activities by the
 * `DetailsTarget` variant and expands them into one entry per start time. When that list is empty,
 * a message and a link to the full schedule take the place of the cards.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.headerStyle
import app.media.labelStyle
import com.zalderex.app.composables.views.schedule.DayView
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.composables.views.shared.POICardSmall
import com.zalderex.app.composables.views.shared.PropertyAction
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.dayOfWeekMonthDayYear
import com.zalderex.app.extensions.hfeMonthYear
import com.zalderex.app.extensions.isSameDay
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularA
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.Action
import com.zalderex.app.model.CalendarActivity
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.EventHours
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.ShowAndTime
import com.zalderex.app.model.ShowDay
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.POIDetailsFakeModules

@Composable
fun POIDetailsCalendarView(
    poi: HFEActivity,
    type: DetailsTarget,
    showDays: List<ShowDay>,
) {
    // Without an index from `LocalInfo`, the composable returns before emitting anything, so the
    // whole module is absent.
    val index = LocalInfo.current.index ?: return
    // Keyed only on whether `showDays` is empty, so a later non-empty list does not reset the
    // selection. With an empty list it falls back to the current park time, and the empty-state
    // block shows.
    var selected by remember(showDays.isEmpty()) {
        // If `showDays` is non-empty but its first entry has no date, this also falls back to the
        // current park time.
        mutableStateOf(showDays.firstOrNull()?.date ?: nowInPark())
    }
    // Remembered with `showDays`, `type` and `index` as keys, and recomputed as well when
    // `selected` changes.
    val shows by remember(showDays, type, index) {
        derivedStateOf {
            // The day is found by exact equality of its date with `selected`. If no day matches,
            // the result falls through to the empty list on the last line of this block.
            val dateShows = showDays.firstOrNull { it.date == selected }?.let { day ->
                // Daily-schedule activities of the selected day that belong to the target
                val activities = when (type) {
                    is DetailsTarget.Show -> day.activities?.filter {
                        it.isDailySchedule && it.activity.id == type.id
                    }
                    is DetailsTarget.RelatedShows -> day.activities?.filter {
                        it.isDailySchedule && type.ids.contains(it.activity.id)
                    }
                    // Matches by the show's venue location or by its resolved venue
                    is DetailsTarget.Venue2 -> day.activities?.filter {
                        it.isDailySchedule && (it.activity.showVenueLocation == type.id ||
                            it.activity.venueForShow(index)?.id == type.id)
                    }
                } ?: emptyList()
                // Each activity contributes one entry per event that has a `from` time; events
                // without one are dropped. Entries are sorted ascending by time across activities,
                // e.g. A at 14:00 and B at 11:00 give [B 11:00, A 14:00].
                activities
                    .flatMap { activity ->
                        activity.events
                            ?.mapNotNull {
                                ShowAndTime(
                                    calendarActivity = activity,
                                    time = it.from ?: return@mapNotNull null,
                                )
                            }.orEmpty()
                    }
                    .sortedBy { it.time }
            }

            dateShows ?: emptyList()
        }
    }

    // Show and related-shows targets share one title string and venues use another. Both variants
    // attach a Schedule action as the call to action.
    val header = ContentObject.forHeader(
        title = when (type) {
            is DetailsTarget.Show,
            is DetailsTarget.RelatedShows,
                -> stringResource(2131820833)
            is DetailsTarget.Venue2 -> stringResource(2131820834)
        },
        subtitle = null,
        icon = "calendar",
        cta = stringResource(2131820835),
        action = listOf(Action(Action.ActionType.Schedule)),
    )
    val fonts = MaterialTheme.typography

    // Bottom padding uses the same dimension as the header's padding and the horizontal insets
    // below.
    Column(
        modifier = Modifier.padding(bottom = dimensionResource(2131165426)),
    ) {
        ModuleHeader(
            header = header,
            modifier = Modifier.padding(dimensionResource(2131165426)),
            poiTheme = poi.poiTheme,
        )

        // Shows the month and year of the selected date. It follows the selection, so picking a
        // day in another month changes this label.
        Text(
            text = selected.hfeMonthYear,
            style = fonts.labelStyle(),
            modifier = Modifier
                .padding(horizontal = dimensionResource(2131165426))
                .padding(bottom = 9.dp),
        )

        // Each dated day gets an equal weight share, 48dp tall, spread across the row. Days whose
        // `date` is null are skipped and take no slot.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(2131099818))
                .padding(horizontal = 6.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            showDays.forEach { calendarDay ->
                calendarDay.date?.let { day ->
                    val isSelected = day.isSameDay(selected)
                    // The day is highlighted by `isSameDay`, which compares calendar days rather
                    // than exact date values.
                    DayView(
                        day,
                        isSelected,
                        Modifier
                            .weight(1f)
                            .height(48.dp),
                        false,
                    ) {
                        // Writing `selected` updates the labels and makes `shows` recompute for
                        // the new day.
                        selected = day
                    }
                }
            }
        }

        // Full date heading for the selection, with a bottom border that separates it from the
        // list below.
        Text(
            text = selected.dayOfWeekMonthDayYear,
            style = fonts.headerStyle(),
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, setOf(Edge.Bottom), colorResource(2131099954))
                .padding(horizontal = 15.dp, vertical = 12.dp),
        )

        if (shows.isNotEmpty()) {
            // One card per start time, so an activity with two events on the day appears twice.
            // Every card uses the host POI's theme instead of the activity's own.
            shows.forEach { show ->
                POICardSmall(
                    poi = show.calendarActivity.activity,
                    type = PropertyAction.Schedule(show),
                    poiThemeOverride = poi.poiTheme,
                )
            }
        } else {
            // Empty state, reached when no day matches or the matching day has no timed events for
            // the target.
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .border(1.dp, setOf(Edge.Bottom), colorResource(2131099954))
                    .padding(horizontal = dimensionResource(2131165426), vertical = 12.dp),
            ) {
                // The message differs between show targets and venue targets, in the same split as
                // the header title.
                Text(
                    text = when (type) {
                        is DetailsTarget.Show,
                        is DetailsTarget.RelatedShows,
                            -> stringResource(2131820831)
                        is DetailsTarget.Venue2 -> stringResource(2131820832)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = fonts.labelStyle(),
                )
                // `ActionLink` hands its click handler to this content as `it`, and the Row makes
                // the whole label and icon tappable with it.
                ActionLink(
                    Action(Action.ActionType.Schedule),
                    POIDetailsFakeModules.ViewFullSchedule,
                ) {
                    Row(
                        modifier = Modifier.clickable(onClick = it),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        Text(
                            stringResource(2131820830).uppercase(),
                            style = fonts.labelStyle(),
                            color = poi.poiTheme?.accentColor() ?: colorResource(2131099682),
                        )
                        FontIcon(
                            FontAwesomeRegularA.Icon.angleRight,
                            size = 12.dp,
                            color = poi.poiTheme?.accentColor() ?: colorResource(2131099682),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview entry point that renders preview content inside `ContextsForPreview`.
 */
@Composable
@Preview
fun POIDetailsCalendarViewPreview() {
    ContextsForPreview {
        POIDetailsCalendarViewPreviewContent.`lambda-1`()
    }
}
