/*
 * Time-slot change request: the token and phone fields may be null, but venueId and timeSlotId are
 * required.
 */
package com.zalderex.app.model.api.requestresponse

data class OrderUpdateTimeSlotRequest(var tokenId: String? = null, var tokenValue: String? = null,
                               var phoneNumber: String? = null,
                               var venueId: String, var timeSlotId: String)
