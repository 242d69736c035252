/*
 * Holds one venue's shopping-cart state as mutable nullable fields, from which computed properties
 * derive a delivery location, a formatted time interval and a delivery flag.
 */
package com.zalderex.app.model.api

import com.zalderex.app.extensions.timeSlotFormat
import java.time.ZonedDateTime

data class ShoppingCartVenue (
    var id: String? = null,
    var venueId: String? = null,
    var venueName: String? = null,

    //timeslot values
    var selectedTimeSlotId: String? = null,
    var timeSlotDescription: String? = null,
    var timeSlotExpiration: ZonedDateTime? = null,
    var timeSlotStartDateTime: ZonedDateTime? = null,
    var timeSlotStartTimeDisplay: String? = null,
    var timeSlotEndDateTime: ZonedDateTime? = null,
    var timeSlotEndTimeDisplay: String? = null,
    var timeSlotCommitStartDateTime: ZonedDateTime? = null,
    var timeSlotCommitEndDateTime: ZonedDateTime? = null,

    //delivery location values
    var deliveryLocationCode: String? = null,
    var deliveryLocationName: String? = null
) {
    /**
     * Null when no code is set; a missing name falls back to the code, so code "A1" with no name
     * gives DeliveryLocation("A1", "A1").
     */
    val deliveryLocation: DeliveryLocation?
        get() { return deliveryLocationCode?.let { code ->
            DeliveryLocation(code, deliveryLocationName ?: code)
        }
    }

    val startEndIntervalAsString: String
        get() {
            // Both ends must be set, else an empty string; each end is formatted by the
            // timeSlotFormat extension.
            return if (timeSlotStartDateTime != null && timeSlotEndDateTime != null) {
                "${timeSlotStartDateTime!!.timeSlotFormat}-${timeSlotEndDateTime!!.timeSlotFormat}"
            } else ""
        }

    val isDelivery: Boolean
        get() = deliveryLocationCode != null
}
