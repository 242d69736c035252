package com.zalderex.app.model.api.requestresponse

/**
 * Holds one extUserAccountTicketId, which cannot be reassigned because it is a val.
 */
data class SeasonPassPhotoRequest(
    val extUserAccountTicketId: String
)
