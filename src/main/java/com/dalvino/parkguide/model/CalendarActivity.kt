/*
 * Holds one scheduled activity, deserialized from JSON with unknown fields ignored, that ties an
 * activity key to its list of event hours. The activity is looked up on each read from the shared
 * Info.index. Start times are formatted for display. The times that can still take an alert are
 * derived from each start minus a lead time in minutes, checked against the current clock.
 */
package com.dalvino.parkguide.model

import android.content.Context
import com.dalvino.parkguide.config.Config
import com.dalvino.parkguide.service.Info
import com.dalvino.parkguide.utils.DateFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.dalvino.parkguide.R
import java.io.Serializable
import java.util.Calendar

@JsonIgnoreProperties(ignoreUnknown = true)
class CalendarActivity : Serializable {
    var isAllDayEvent: Boolean = false
    var isFeatured: Boolean = false
    var isFestival: Boolean = false
    var toBeDetermined: Boolean = false
    var cmsKey: String? = ""
    var events: List<EventHours>? = null

    /**
     * Looked up again on every read, so this is null while Info.index is unset or the key is not
     * indexed, which includes before Index.postSync has built its id map.
     */
    val activity: HFEActivity?
        get() = cmsKey?.let { Info.index?.getActivityById(it) }

    constructor()

    constructor(activity: HFEActivity) {
        this.cmsKey = activity.id
    }

    constructor(activity: HFEActivity, events: List<EventHours>) {
        this.cmsKey = activity.id
        this.events = events
    }

    /**
     * Relies on the clock, so the result can turn from true to false as the day goes on.
     */
    fun canStillSetAlertForThisDay(): Boolean {
        return validDatesForAlerts.isNotEmpty()
    }

    /**
     * TBD text takes priority over any hours. Events without a start are skipped, so null or empty
     * events give an empty string. Two starts give their 12-hour forms joined by ", ".
     */
    fun getStartHours(c: Context): String {
        if (toBeDetermined) {
            return c.getString(R.string.shows_tbd)
        }

        val startTimes = arrayListOf<String>()

        events
            ?.forEach { eventHours ->
                eventHours.from?.let { from ->
                    startTimes.add(DateFormat.formatTime12(from))
                }
            }

        return startTimes.joinToString(", ")
    }

    /**
     * A new list is built on each read and holds the events' own start Calendar objects, not
     * copies.
     */
    val validDatesForAlerts: MutableList<Calendar>
        get() {
            val validDates = mutableListOf<Calendar>()

            if (toBeDetermined) {
                return validDates // "To Be Determined" activities won't have any dates with alerts
            }

            events?.forEach { eventHours ->
                val from: Calendar? = eventHours.from

                if (from != null) {
                    // Cloned so that subtracting the lead time leaves the event's own start
                    // untouched.
                    val alertMinValue = from.clone() as Calendar
                    // Lead time comes from the activity's own value, then the index default, then
                    // 0. Example: a 15:00 start with a 30-minute lead is valid only while now is
                    // before 14:30.
                    val alertInterval = (activity?.scheduleAlertMinValue ?: Info.index?.showAlertInterval ?: 0)
                    alertMinValue.add(Calendar.MINUTE, alertInterval * -1)

                    // See if we are still before the alert time
                    val now = Calendar.getInstance(Config.timeZone)
                    // Strict comparison, so a start whose cutoff is exactly now is excluded.
                    if (now.before(alertMinValue)) {
                        // Then we are valid!
                        validDates.add(from)
                    }
                }
            }

            return validDates
        }

    /**
     * False for both null and empty events.
     */
    fun hasHours(): Boolean {
        return events != null && events?.isNotEmpty() == true
    }
}
