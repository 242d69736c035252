/*
 * Holds one day's schedule: its date, the calendar activities and the park hours, and answers
 * lookups over them. Call fetchActivities first, because it attaches each entry's activity from
 * the index, and infoHoursForProperty reads it.activity. The lookups either filter the activities
 * by flags or match cmsKey against a property or activity id. When a list is null, they return
 * empty lists or closed hours.
 */
package com.zalderex.app.model

import androidx.compose.runtime.Composable
import com.zalderex.app.extensions.isSameDay
import com.zalderex.app.extensions.nowInPark
import java.time.ZonedDateTime

class ShowDay {
    var date: ZonedDateTime? = null
    var activities: List<CalendarActivity>? = null
    var parkHours: List<ParkHours>? = null

    fun fetchActivities(index: Index) {
        activities?.forEach {
            val cmsKey = it.cmsKey
            if (cmsKey != null) {
                index.activitiesById[cmsKey]?.let { activity -> it.activity = activity }
            }
        }
        // This filter runs after the lookup, so it drops entries that found no match in
        // activitiesById. An entry with a null cmsKey survives only if its activity was already
        // set.
        activities = activities?.filter { it.isActivityInitialized() }
    }

    fun getCalendarActivityByActivityId(id: String): CalendarActivity? {
        return activities?.firstOrNull { it.cmsKey == id }
    }

    fun getFeatured(): List<CalendarActivity> {
        return activities?.filter { it.isFeatured } ?: emptyList()
    }

    fun getInfoHours(): List<CalendarActivity> {
        return activities?.filter { it.isInfoHours } ?: emptyList()
    }

    val nonFeatured: List<CalendarActivity>
        get() = activities?.filter { !it.isFeatured } ?: emptyList()

    @Composable
    fun hoursForProperty(property: Property): PropertyHours {
        // The first entry whose cmsKey equals the property id wins.
        val hours = parkHours?.firstOrNull { it.cmsKey == property.id }
        return if (hours != null) {
            // isAllDay is checked before isClosed, so an entry with both flags set reads as always
            // open.
            when {
                hours.isAllDay -> {
                    PropertyHoursAlwaysOpen
                }

                hours.isClosed -> {
                    PropertyHoursClosed
                }

                else -> {
                    PropertyHoursHours(hours.asRange)
                }
            }
        } else {
            // A property with no hours entry for this day is treated as closed.
            PropertyHoursClosed
        }
    }

    @Composable
    fun infoHoursForProperty(property: Property): List<ActivityWithDisplayHours> {
        return getInfoHours().mapNotNull {
            // The getInfoHours result is narrowed further to entries whose activity belongs to
            // this property.
            if (it.activity.property == property.id) {
                ActivityWithDisplayHours(it.activity, it.getHours())
            } else {
                null
            }
        }
    }

    val isToday: Boolean
        get() = date?.isSameDay(nowInPark()) == true

    fun todaysTimesForPOI(poi: HFEActivity): List<ZonedDateTime> {
        val entries: MutableList<ZonedDateTime> = mutableListOf()

        val info = activities?.firstOrNull { it.cmsKey == poi.id }

        // Only shows on a daily schedule get times. Anything else returns an empty list.
        if (poi.isShow && info?.isDailySchedule == true) {
            // Events are sorted by start time, and events with a null start are skipped.
            info.events?.sortedBy { it.from }?.forEach {
                val from = it.from
                if (from != null) {
                    entries.add(from)
                }
            }
        }

        return entries
    }

    companion object
}
