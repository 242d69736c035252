/*
 * Holds one calendar day of park hours, activities and content, and derives views from them: the
 * hours for the configured park, featured and non-featured activity lists, and valid content with
 * featured items first. Each view is rebuilt from the stored lists on every access, and a null
 * list behaves as empty. The day also round-trips through JSON with a plain ObjectMapper, giving
 * an empty string or null when that fails.
 */
package com.dalvino.parkguide.model

import com.dalvino.parkguide.config.Config
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.ObjectMapper
import org.apache.commons.lang3.time.DateUtils
import java.io.IOException
import java.io.Serializable
import java.util.Calendar

@JsonIgnoreProperties(ignoreUnknown = true)
class ShowDay : Serializable {
    var date: Calendar? = null

    @JvmField
    var parkHours: List<ParkHours>? = null

    var activities: List<CalendarActivity>? = null

    var calendarContent: List<CalendarContent>? = null

    fun getParkHours(): ParkHours {
        return actualParkHours
    }

    /**
     * Picks the first entry whose cmsKey equals Config.apiParkId; with no match or no list it
     * returns a fresh default ParkHours, so callers never receive null.
     */
    private val actualParkHours: ParkHours
        get() {
            return parkHours.orEmpty().firstOrNull { it.cmsKey == Config.apiParkId } ?: ParkHours()
        }

    /**
     * Featured activities come first, then the rest, each group keeping its original order.
     */
    fun allCalendarActivities(): List<CalendarActivity> {
        val list: MutableList<CalendarActivity> = ArrayList()
        list.addAll(calendarFeatured)
        list.addAll(nonCalendarFeatured)
        return list
    }

    /**
     * Searches featured then non-featured, so the first activity with that id wins; null if none.
     */
    fun getCalendarActivityByActivityId(id: String): CalendarActivity? {
        return allCalendarActivities().firstOrNull { it.activity?.id == id }
    }

    val calendarFeatured: List<CalendarActivity>
        get() = activities.orEmpty().filter { it.isFeatured }

    val nonCalendarFeatured: List<CalendarActivity>
        get() = activities.orEmpty().filter { !it.isFeatured }

    fun getFilteredCalendarContent(): List<CalendarContent> {
        val list: MutableList<CalendarContent> = ArrayList()
        calendarContent?.forEach {
            if (it.isValid()) list.add(it)
        }

        // Stable sort that moves featured items ahead and keeps the original order within each
        // group, e.g. [a, B*, c, D*] becomes [B*, D*, a, c].
        list.sortWith { o1, o2 ->
            when {
                o1.featured == o2.featured -> 0
                o1.featured -> {
                    -1
                }
                else -> 1
            }
        }
        return list
    }

    val hasNormal: Boolean
        get() = nonCalendarFeatured.isNotEmpty()

    val hasSpotlight: Boolean
        get() = calendarFeatured.isNotEmpty()

    fun hasCalendarContent(): Boolean {
        return getFilteredCalendarContent().isNotEmpty()
    }

    val isToday: Boolean
        get() = DateUtils.isSameDay(date, Calendar.getInstance(Config.timeZone))

    fun toJsonString(): String {
        return try {
            val mapper = ObjectMapper()
            mapper.writeValueAsString(this@ShowDay)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    companion object {
        fun fromJsonString(json: String?): ShowDay? {
            return try {
                val mapper = ObjectMapper()
                mapper.readValue(json, ShowDay::class.java)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
    }
}
