/*
 * Builds the schedule screen for one day as a single lazy list. The list runs in this order: park
 * hours, a section title with an optional map link, optional property filters, the featured
 * carousel, a title bar with the mode toggle, type filters, and then either an empty-state message
 * or the scheduled shows. Every piece of data and every callback arrives as a parameter, and the
 * click, mode and type callbacks are forwarded to child views, so the selection state stays with
 * the caller. The mode decides whether each show renders as a small card or as a large card with
 * directions. A preview feeds mock data with an empty show list.
 */
package com.zalderex.app.composables.views.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.bodyStyle
import app.media.headerStyle
import app.media.labelStyle
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.screens.schedule.ScheduleMode
import com.zalderex.app.composables.views.explore.PropertyFiltersView
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.POICardLarge
import com.zalderex.app.composables.views.shared.POICardSmall
import com.zalderex.app.composables.views.shared.PropertyAction
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.Action
import com.zalderex.app.model.CalendarActivity
import com.zalderex.app.model.Index
import com.zalderex.app.model.Property
import com.zalderex.app.model.ShowAndTime
import com.zalderex.app.model.ShowDay
import com.zalderex.app.model.mock.mock
import com.zalderex.app.service.AnalyticsSource
import com.zalderex.app.service.LocalInfo
import java.time.ZonedDateTime
import java.util.Locale

/**
 * scheduledActivities is rendered in the order given, so any sorting or filtering for the current
 * mode must happen before this call; enabledPropertyIds and disabledTypes are passed through
 * unchanged to the filter views.
 */
@Composable
fun ScheduleContentView(
    day: ZonedDateTime,
    showDay: ShowDay,
    enabledPropertyIds: List<String>,
    onPropertyClick: (Property) -> Unit,
    featuredActivities: List<CalendarActivity>,
    scheduledActivities: List<ShowAndTime>,
    mode: ScheduleMode,
    setMode: (ScheduleMode) -> Unit,
    types: List<String>,
    disabledTypes: List<String>,
    clickedType: (String) -> Unit,
) {
    val fonts = MaterialTheme.typography
    // If LocalInfo has no index yet, the early return emits nothing at all, so the screen stays
    // blank until the index is available.
    val index = LocalInfo.current.index ?: return
    val nav = LocalNav.current

    LazyColumn(content = {

        // Hours of Operation aka Park Hours
        item {
            ScheduleHoursOfOperationView(showDay = showDay)
        }

        // Section title with a link to the shows on the map
        item {
            Row(
                modifier = Modifier.padding(dimensionResource(R.dimen.margin)),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.schedule_title),
                    modifier = Modifier
                        .weight(1f)
                        .alignByBaseline(),
                    style = fonts.headerStyle(),
                )
                // Takes the id of the first activity list flagged as shows. If activityLists is
                // null or no list is flagged, the map link is left out, and the title still fills
                // the row through weight(1f).
                val showsListId = index.activityLists?.firstOrNull { it.isShows }?.id
                if (showsListId != null) {
                    // ActionLink hands its onClick to the content lambda, and the label attaches
                    // it with noRippleClickable. Tapping the text therefore goes back to
                    // ActionLink along with the Map action and the ScheduleViewOnMap source it was
                    // given.
                    ActionLink(
                        Action(Action.ActionType.Map, showsListId),
                        AnalyticsSource.ScheduleViewOnMap,
                    ) { onClick ->
                        Text(
                            text = stringResource(R.string.schedule_park_all).uppercase(Locale.ROOT),
                            modifier = Modifier
                                .alignByBaseline()
                                .noRippleClickable(onClick),
                            color = colorResource(R.color.hfe_great_warm_brown_300),
                            style = fonts.labelStyle(),
                        )
                    }
                }
            }
        }

        // Property Filters
        if (index.forceSingleParkFiltering == false) {
            // The check compares with false explicitly, so a null forceSingleParkFiltering also
            // hides the filters; the row appears only when the index sets the flag to false.
            item {
                PropertyFiltersView(
                    properties = index.properties,
                    enabledPropertyIds = enabledPropertyIds,
                    contentPadding = PaddingValues(
                        start = 15.dp,
                        top = 0.dp,
                        end = 15.dp,
                        bottom = 15.dp
                    ),
                    onPropertyClick = onPropertyClick,
                )
            }
        }

        // Featured Activities
        item {
            ScheduleFeaturedCarouselView(featured = featuredActivities)
        }

        // Title Bar with Title, Toggle Schedule/Layered and Layered only available if there are non featured activities
        item {
            // hasShowsToday comes from showDay.nonFeatured rather than from scheduledActivities.
            // It therefore reflects the day's non-featured shows even when the filtered list
            // passed in is empty.
            ScheduleShowTitleBarView(
                day = day,
                mode = mode,
                scheduledActivities = scheduledActivities,
                setMode = setMode,
                hasShowsToday = showDay.nonFeatured.isNotEmpty()
            )
        }

        // Type Filter
        item {
            ScheduleShowFilterView(
                types = types,
                disabledTypes = disabledTypes,
                clickedType = clickedType,
            )
        }

        // Empty Activity List
        if (scheduledActivities.isEmpty()) {
            // Modifier order matters here: the first padding sits outside the top and bottom
            // borders and gives a 12dp gap above and below. The last padding sits inside the
            // borders and keeps the text off the screen edges by the margin.
            item {

                // Empty Activity List
                Text(
                    text = stringResource(R.string.no_events),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 12.dp)
                        .border(
                            1.dp,
                            listOf(
                                Edge.Top,
                                Edge.Bottom
                            ),
                            colorResource(R.color.hfe_light_grey)
                        )
                        .padding(horizontal = dimensionResource(R.dimen.margin)),
                    style = fonts.bodyStyle(),
                    textAlign = TextAlign.Center,
                )
            }
        }
        // Activity List
        else {
            item {
                // Opens the list with a top border after 12dp of padding. Its height is 15dp in
                // Alpha mode, to separate the first large card from the divider, and 0dp in any
                // other mode.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .border(
                            1.dp,
                            listOf(Edge.Top),
                            colorResource(R.color.hfe_light_grey),
                        )
                        .height(if (mode == ScheduleMode.Alpha) 15.dp else 0.dp)
                )
            }

            // Creates one row per ShowAndTime. No key is supplied, so rows are identified by their
            // position in the list.
            items(scheduledActivities) { show ->

                val activity = show.calendarActivity.activity

                // Any ScheduleMode other than Time or Alpha falls into the else branch and renders
                // nothing, but its row still exists in the list.
                when (mode) {
                    ScheduleMode.Time -> {
                        // Time mode wraps the whole ShowAndTime in PropertyAction.Schedule, so the
                        // small card receives the show's time and not only the activity.
                        POICardSmall(
                            poi = activity,
                            type = PropertyAction.Schedule(show),
                        )
                    }

                    ScheduleMode.Alpha -> {
                        // Alpha mode passes only the activity and the day's ShowDay. It gives each
                        // card the screen margin on both sides and 12dp below, and the directions
                        // tap goes through the nav read from LocalNav at the top.
                        POICardLarge(
                            modifier = Modifier
                                .padding(horizontal = dimensionResource(R.dimen.margin))
                                .padding(bottom = 12.dp),
                            activity = activity,
                            showDay = showDay,
                            onDirectionsTap = { nav.navigateToDirections(activity) },
                        )

                    }

                    else -> Unit
                }
            }

            // Trailing space below the layered list
            if (mode == ScheduleMode.Alpha) {
                // Closes the Alpha list with the same 15dp height used by the top spacer, so the
                // large cards are padded evenly above and below.
                item {
                    Spacer(modifier = Modifier.height(15.dp))
                }
            }
        }
    })
}

/**
 * Uses the first mock ShowDay with an empty scheduled list, so the preview renders the empty-state
 * branch with every destination property enabled.
 */
@Preview(showSystemUi = false, showBackground = false)
@Composable
private fun ScheduleContentViewPreview() {
    val context = LocalContext.current
    val showDay = ShowDay.mock(context).first()
    val index = Index.mock(context)

    ContextsForPreview {
        // The date is read inside ContextsForPreview, so nowInPark runs within whatever
        // environment that wrapper provides.
        val date = nowInPark()

        ScheduleContentView(
            day = date,
            showDay = showDay,
            enabledPropertyIds = index.destinationProperties.map { it.id },
            onPropertyClick = { },
            featuredActivities = showDay.getFeatured(),
            scheduledActivities = emptyList(),
            mode = ScheduleMode.Time,
            setMode = { },
            types = listOf("Test1", "Test2"),
            disabledTypes = emptyList(),
            clickedType = { },
        )
    }
}
