/*
 * Chooses which status block a POI details screen shows. A non-festival POI with a calendar entry
 * today shows its hours status row, or the showtimes and alerts section when it has a daily
 * schedule that is not all-day. Without an entry, a concert shows its date view and any other POI
 * shows a row only when it is closed. Separately, concert venues also get concert info.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.zalderex.app.composables.views.shared.StatusRowSize
import com.zalderex.app.composables.views.shared.StatusRowView
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.mock.forPreview
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.todayShowDay

@Composable
fun StatusSection(poi: HFEActivity) {
    val info = LocalInfo.current
    // Until info has an index, nothing renders, not even the festival or concert-venue parts.
    val index = info.index ?: return

    if (!poi.isFestival) {

        val showDay = info.todayShowDay

        val calendarActivity = showDay?.getCalendarActivityByActivityId(poi.id)

        if (calendarActivity != null) {

            val infoHoursStatus = calendarActivity.getInfoHoursStatus(info)

            // The hours status takes precedence; showtimes appear only when there is no hours
            // status.
            if (infoHoursStatus != null) {
                StatusRowView(
                    positive = infoHoursStatus.status.isPositive,
                    status = infoHoursStatus.status.title(),
                    extra = infoHoursStatus.extra,
                    size = StatusRowSize.Standard
                )
            } else if (calendarActivity.isDailySchedule && !calendarActivity.isAllDayEvent) {
                ShowTimesTodayAndAlerts(
                    poi = poi
                )
            }

        } else if (poi.isConcert) {
            ConcertDateView(
                poi
            )
        } else {
            val status = poi.getStatus(info)

            if (status != null) {
                // Open or other non-closed statuses render nothing here.
                if (status.isClosed) {
                    StatusRowView(
                        positive = false,
                        status = status.title(),
                        extra = status.subtitle()
                    )
                }
            }
        }
    }

    // Checked for festivals too, after and independent of the status block above.
    if (poi.isConcertVenue(index)) {
        showConcertInfo(
            poi = poi
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun POIDetailsStatusPreview() {
    // Renders the section with mock POI data for the IDE preview.
    val poi = HFEActivity.forPreview()
    StatusSection(poi = poi)
}
