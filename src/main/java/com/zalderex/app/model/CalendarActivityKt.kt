package com.zalderex.app.model

import com.zalderex.app.extensions.isInFuture
import com.zalderex.app.extensions.time24h
import java.time.ZonedDateTime

/**
 * Returns one entry per event start, so an activity with three starts appears three times. Entries
 * are grouped by 24-hour start string and sorted by activity title within each group.
 */
val List<CalendarActivity>.unfoldedByTime: List<ShowAndTime> get() {
    val expanded = mutableListOf<ShowAndTime>()
    val sorted = mutableMapOf<String, List<ShowAndTime>>()
    this.forEach {
        it.events?.forEach { event ->
            event.from?.let { time ->
                val dayAndTime = ShowAndTime(it, time)
                val timeString: String = time.time24h
                var currentList: List<ShowAndTime> = sorted[time.time24h] ?: emptyList()
                sorted[timeString] = currentList + listOf(dayAndTime)
            }
        }
    }

    // Groups keep the order in which their time was first seen; they are not sorted
    // chronologically.
    sorted.keys.toList().forEach { hours ->

        sorted[hours]?.sortedWith { showTimeOne, showTimeTwo ->
            compareValues(
                showTimeOne.calendarActivity.activity.title,
                showTimeTwo.calendarActivity.activity.title
            )
        }?.let { expanded.addAll(it) }
    }

    return expanded
}

/** From the first start to the last end of the events; null without a start or an end. */
fun CalendarActivity.getFullEventDate(): Pair<ZonedDateTime, ZonedDateTime>? {
    val start = events?.mapNotNull { it.from }?.minOrNull() ?: return null
    val end = events?.mapNotNull { it.to }?.maxOrNull() ?: return null
    return Pair(start, end)
}

/** The start and end of the latest event that has started; null when none has. */
fun CalendarActivity.getShowTime(): Pair<ZonedDateTime?, ZonedDateTime?>? =
    events?.lastOrNull { it.from?.isInFuture() == false }?.let { Pair(it.from, it.to) }
