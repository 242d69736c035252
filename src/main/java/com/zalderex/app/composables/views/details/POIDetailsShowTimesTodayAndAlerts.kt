/*
 * Shows today's showtime header for a POI and, when the POI has alert-eligible times today, a
 * horizontally scrolling row of time buttons that toggle alerts. It reads app info from a
 * composition local and looks up today's calendar entry for the POI. From that entry it derives
 * two facts: whether any event still starts in the future, and which dates allow alerts. The first
 * fact sets the clock and title colour, the title's casing and its style. The second decides
 * between the alerts caption and the row of alert buttons. Each button's on/off look and its click
 * handler come from ShowTimeAlertModifyingView.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.media.bodyStyle
import app.media.captionStyle
import com.zalderex.app.R
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.shared.ShowTimeAlertModifyingView
import com.zalderex.app.extensions.timeWithAmPm
import com.zalderex.app.extensions.isInFuture
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularB
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidB
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalScheduleAlertManager
import com.zalderex.app.service.todayShowDay


@Composable
fun ShowTimesTodayAndAlerts(poi: HFEActivity) {
    val info = LocalInfo.current
    val scheduleAlertManager = LocalScheduleAlertManager.current

    // todayShowDay can be null; then poiToday is null, there are no alert dates and hasEventsLeft
    // is false, so the header shows the opening-soon title in uppercase.
    val showDay = info.todayShowDay

    // Todays for this POI
    val poiToday = showDay?.getCalendarActivityByActivityId(poi.id)

    // With no calendar entry the list is empty, so neither the alerts caption nor the button row
    // is shown.
    val validDatesForAlerts = poiToday?.getValidDatesForAlerts(info) ?: emptyList()

    // An event whose start is null counts as not in the future, and the trailing == true turns a
    // null poiToday into false.
    val hasEventsLeft = poiToday?.events?.any { it.from?.isInFuture() == true } == true

    val hoursColor = colorResource(if (hasEventsLeft) R.color.notificationsLabelGreen else R.color.concertScheduleTimeOfDayColor)
    val typography = MaterialTheme.typography

    val today = stringResource(R.string.today)
    val nonConcertTitle = stringResource(
        if (hasEventsLeft) R.string.activity_details_showtimes_today_weekday_when
        else R.string.activity_details_showtimes_today_weekday_opening_soon
    )

    // Concerts with a start date show the start time next to the today label
    val titleString by remember(poi, today, nonConcertTitle) {
        // Keyed on poi, today and nonConcertTitle so the title is rebuilt when the event-left
        // state switches the resource string. A concert with a seasonal start date gets "<today>,
        // <time>"; any other POI, including a concert with no start date, gets the non-concert
        // string.
        derivedStateOf {
            // Copied into a local so the null check smart-casts it for the string template.
            val seasonalStartDate = poi.seasonalStartDate
            if (poi.isConcert && seasonalStartDate != null)
                "$today, ${seasonalStartDate.timeWithAmPm}"
            else
                nonConcertTitle
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.spacing_3xs)),
        verticalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.spacing_3xs))
        ) {

            FontIcon(
                FontAwesomeRegularC.Icon.clock,
                size = 16.dp,
                tint = hoursColor
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {

                // When no events remain the title is uppercased and shown in body style; otherwise
                // it keeps its case in caption style.
                Text(
                    text = if (hasEventsLeft) titleString else titleString.uppercase(),
                    color = hoursColor,
                    style = if (hasEventsLeft)
                        typography.captionStyle()
                    else
                        typography.bodyStyle()
                )

                // The alerts caption wins; the today caption appears only when there are no alert
                // dates and no future events.
                if (validDatesForAlerts.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.poi_details_alerts_title),
                        style = typography.captionStyle(),
                    )
                } else if (!hasEventsLeft) {
                    Text(
                        text = stringResource(R.string.activity_details_showtimes_today_today),
                        style = typography.captionStyle(),
                    )
                }
            }
        }

        if (validDatesForAlerts.isNotEmpty()) {
            // Scrolls sideways, so a long list of times stays on one line instead of wrapping.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                modifier = Modifier
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = dimensionResource(R.dimen.spacing_3xs))
                    .padding(top = 4.dp, bottom = 10.dp)
            ) {

                // Each date gets its own alert view. When it reports addAlert as true, the button
                // uses the theme's primary style and a solid bell; otherwise it uses the secondary
                // style and a regular bell. A click runs the view's callback.
                validDatesForAlerts.forEach { date ->

                    ShowTimeAlertModifyingView(
                        poi = poi,
                        time = date
                    ) { addAlert, callback ->

                        val eventTimeString = date.timeWithAmPm

                        HFEButton(
                            title = eventTimeString,
                            style = when {
                                // Falls back to the default button styles when the POI has no
                                // theme.
                                addAlert -> poi.poiTheme?.primaryButtonStyle ?: HFEButtonStyle.Primary
                                else -> poi.poiTheme?.secondaryButtonStyle ?: HFEButtonStyle.Secondary
                            },
                            leftIcon = if (addAlert) FontAwesomeSolidB.Icon.bell else FontAwesomeRegularB.Icon.bell,
                            onClick = callback
                        )
                    }
                }
            }
        }
    }
}
