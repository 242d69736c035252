package com.zalderex.app.model.api.requestresponse

/**
 * Holds one required cartVenueId string, which can never be null.
 */
data class RemoveVenueTimeSlotRequest(
    var cartVenueId: String
)
