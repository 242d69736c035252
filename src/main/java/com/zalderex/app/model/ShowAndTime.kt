/*
 * Pairs a calendar activity with one show time, and counts two pairs equal only when both the time
 * and the activity match.
 */
package com.zalderex.app.model

import java.time.ZonedDateTime

data class ShowAndTime(val calendarActivity: CalendarActivity, val time: ZonedDateTime?) {
    override fun equals(other: Any?): Boolean {
        if (other !is ShowAndTime) {
            return false
        } else {
            return other.time == time && other.calendarActivity == calendarActivity
        }
    }
}
