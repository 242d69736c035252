package com.zalderex.app.model.api.requestresponse

/**
 * Holds a payment method's id, name and processorUi, each nullable and null by default.
 */
data class PaymentMethodResponse(
    var id: String? = null,
    var name: String? = null,
    var processorUi: String? = null
)
