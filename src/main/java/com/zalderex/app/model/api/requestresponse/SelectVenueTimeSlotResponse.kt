package com.zalderex.app.model.api.requestresponse

/**
 * Holds the selection request's fields plus a required id, with the delivery location code and
 * name defaulting to null.
 */
data class SelectVenueTimeSlotResponse(
    var id: String,
    var venueId: String,
    var timeSlotId: String,
    var deliveryLocationCode: String? = null,
    var deliveryLocationName: String? = null
)
