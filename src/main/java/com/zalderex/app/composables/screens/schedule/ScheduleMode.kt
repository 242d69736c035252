/*
 * Defines the schedule's two listing modes: by time and by title. Each mode has an icon and turns
 * a day's calendar activities into ShowAndTime entries. It also builds a heading from the count of
 * those entries, so a caller passes the result of activities into title. toggle switches between
 * the two modes.
 */
package com.zalderex.app.composables.screens.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.zalderex.app.extensions.isInFuture
import com.zalderex.app.extensions.isToday
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularS
import com.zalderex.app.model.CalendarActivity
import com.zalderex.app.model.ShowAndTime
import com.zalderex.app.model.unfoldedByTime

import app.icons.Icon

import java.time.ZonedDateTime

enum class ScheduleMode {
    Time,
    Alpha,
    ;

    val icon: Icon
        get() = when (this) {
            Time -> FontAwesomeRegularC.Icon.clock
            Alpha -> FontAwesomeRegularS.Icon.sortAlphaUp
        }

    fun activities(source: List<CalendarActivity>, day: ZonedDateTime): List<ShowAndTime> =
        when (this) {
            // On the current day only upcoming times are listed
            Time -> source.unfoldedByTime.filter {
                when {
                    // On today's date an entry with a null time is dropped because of the `?:
                    // false`; on any other day every unfolded entry is kept.
                    day.isToday() -> it.time?.isInFuture() ?: false
                    else -> true
                }
            }

            // Makes one entry per activity, not per event; the time comes from the first event's
            // from, and is null when events is null or empty.
            Alpha -> source.map {
                ShowAndTime(
                    calendarActivity = it,
                    time = it.events?.firstOrNull()?.from,
                )
            }.sortedBy { it.calendarActivity.activity.title }
        }

    @Composable
    fun title(activities: List<ShowAndTime>): String {
        // An empty list gets the same string in both modes.
        if (activities.isEmpty()) {
            return stringResource(2131821483)
        }
        return when (this) {
            // The entry count fills the format string, so three entries put 3 into the text.
            Time -> String.format(stringResource(2131821485), activities.size)
            Alpha -> String.format(stringResource(2131821481), activities.size)
        }
    }

    /**
     * Time becomes Alpha and Alpha becomes Time, so two calls return the starting mode.
     */
    fun toggle(): ScheduleMode {
        return when (this) {
            Time -> Alpha
            Alpha -> Time
        }
    }
}
