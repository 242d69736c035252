/*
 * Holds one venue and time slot of an order summary in nullable, mutable fields that all default
 * to null. From these fields it derives a delivery flag and a start-end label.
 */
package com.zalderex.app.model.api

import com.zalderex.app.extensions.timeSlotFormat
import java.time.ZonedDateTime

data class OrderSummaryVenue(
    var id: String? = null,
    var venueId: String? = null,
    var venueName: String? = null,
    var venueTimeSlotId: String? = null,
    var timeSlotDescription: String? = null,
    var timeSlotStartTime: ZonedDateTime? = null,
    var timeSlotStartTimeDisplay: String? = null,
    var timeSlotEndTime: ZonedDateTime? = null,
    var timeSlotEndTimeDisplay: String? = null,
    var timeSlotCommitStartDateTime: ZonedDateTime? = null,
    var timeSlotCommitEndDateTime: ZonedDateTime? = null,
    var deliveryLocationCode: String? = null,
    var deliveryLocationName: String? = null
) {

    /**
     * True whenever a delivery location code is set, even if it is empty; the location name is not
     * checked.
     */
    val isDelivery: Boolean
        get() = this.deliveryLocationCode != null
    /**
     * Yields an empty string unless both start and end times are set; otherwise it joins the two
     * timeSlotFormat results with a hyphen.
     */
    val startEndIntervalAsString: String
        get() = if (this.timeSlotStartTime == null || this.timeSlotEndTime == null) { "" } else {
            "${this.timeSlotStartTime?.timeSlotFormat}-${this.timeSlotEndTime?.timeSlotFormat}"
        }
}
