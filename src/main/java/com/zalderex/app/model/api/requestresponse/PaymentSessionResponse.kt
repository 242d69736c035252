package com.zalderex.app.model.api.requestresponse

/**
 * Wraps a single nullable payment session id, which is null when not supplied.
 */
data class PaymentSessionResponse(
    var paymentSessionId: String? = null
)
