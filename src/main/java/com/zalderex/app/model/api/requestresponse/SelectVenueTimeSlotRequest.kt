package com.zalderex.app.model.api.requestresponse

/**
 * Pairs a required venue id and time slot id with a nullable delivery location code and name,
 * which have no defaults.
 */
data class SelectVenueTimeSlotRequest(
    var venueId: String,
    var timeSlotId: String,
    var deliveryLocationCode: String?,
    var deliveryLocationName: String?
)
