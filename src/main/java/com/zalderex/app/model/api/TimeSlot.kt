/*
 * Models one time slot with its start, end and selection deadline, and compares slots by id alone.
 * canBeSelected checks the deadline against the park's current time, and startEndIntervalAsString
 * formats the interval for display.
 */
package com.zalderex.app.model.api

import com.zalderex.app.extensions.timeSlotFormat
import com.zalderex.app.extensions.isAfterDate
import com.zalderex.app.extensions.nowInPark
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

data class TimeSlot(
    var id: String,
    var description: String? = null,
    var allowSelectionUntil: ZonedDateTime? = null,
    var slotStartDateTime: ZonedDateTime? = null,
    var slotEndDateTime: ZonedDateTime? = null,
    var commitStartDateTime: ZonedDateTime? = null,
    var isAvailable: Boolean,
    var notAvailableReason: String? = null

) {

    // Time slots are compared by id only.
    override fun equals(other: Any?): Boolean {
        val item = (other as? TimeSlot)
        // A null or non-TimeSlot argument makes the safe cast null, and since id is non-null the
        // comparison is then false.
        return item?.id == id
    }

    val canBeSelected: Boolean
        get() {
            // A slot is selectable only while its deadline is after the park's current time,
            // compared at second precision; a missing deadline gives false.
            return allowSelectionUntil?.let {
                it.isAfterDate(
                    nowInPark(),
                    ChronoUnit.SECONDS
                )
            } ?: false
        }

    /**
     * Start and end times joined by "-", or an empty string if either is missing.
     */
    val startEndIntervalAsString: String
        get() {
            // The properties are copied to locals because mutable properties cannot be smart-cast
            // after the null check.
            val startTime = slotStartDateTime
            val endTime = slotEndDateTime
            return if (startTime == null || endTime == null) "" else
                "${startTime.timeSlotFormat}-${endTime.timeSlotFormat}"
        }

}
