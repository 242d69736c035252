/*
 * Extension helpers that search the showDays map, keyed by date string, through each day's
 * nonCalendarFeatured entries for matching activities.
 */
package com.dalvino.parkguide.service

import com.dalvino.parkguide.model.CalendarActivity
import com.dalvino.parkguide.model.HFEActivity
import com.dalvino.parkguide.utils.DateFormat
import java.util.Calendar

fun ShowsByDay.getActivitiesForSearch(): List<HFEActivity> {
    val activities = arrayListOf<HFEActivity>()
    // Tracks activity ids already added, so an activity featured on several days appears once, in
    // first-seen order.
    val activityMap = mutableMapOf<String, Boolean>()

    showDays.forEach { map ->
        map.value.nonCalendarFeatured.forEach {
            it.activity?.let { activity ->
                if (activityMap[activity.id] == null) {
                    activityMap[activity.id] = true
                    activities.add(activity)
                }
            }
        }
    }

    return activities
}

fun ShowsByDay.getCalendarActivityForToday(activity: HFEActivity): CalendarActivity {
    return getTodayShowDay()?.nonCalendarFeatured?.find {
        it.activity?.id == activity.id
    } ?: CalendarActivity(activity)
}

fun ShowsByDay.getFirstDayWithActivityId(activityId: String): Calendar? {
    // Walk the days in date order so the earliest match is returned
    for (dateString in this.showDays.keys.sorted()) {
        val day = this.showDays[dateString]
        val isMatch = day?.nonCalendarFeatured?.find { it.activity?.id == activityId } != null
        if (isMatch) {
            // Returns the first matching day's key parsed as a date; null when no day matches.
            return DateFormat.parseIsoDate(dateString)
        }
    }

    return null
}
