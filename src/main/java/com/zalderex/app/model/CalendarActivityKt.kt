package com.zalderex.app.model

import com.zalderex.app.extensions.time24h

/**
 * Returns one entry per event start, so an activity with three starts appears three times. Entries
 * are grouped by 24-hour start string and sorted by activity title within each group.
 */
fun List<CalendarActivity>.getUnfoldedByTime(): List<ShowAndTime> {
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
