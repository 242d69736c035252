/*
 * Request body for submitting an order with card details; Jackson leaves each NON_NULL-annotated
 * field out of the output when it is null.
 */
package com.zalderex.app.model.api.requestresponse

import com.fasterxml.jackson.annotation.JsonInclude

/**
 * paymentFromConsumerWallet is non-null, has no NON_NULL rule and defaults to true, so callers
 * must set it to false to turn it off.
 */
data class SubmitOrderRequest(
    @JsonInclude(JsonInclude.Include.NON_NULL) var paymentKey: String? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL) var cardholderName: String? = null,
    @JsonInclude(JsonInclude.Include.NON_NULL) var cardholderAddress: String? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL) var cvv: String? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL) var savePaymentToAccount: Boolean? = null,

    var paymentFromConsumerWallet: Boolean = true,

    // Optional tip amount
    @JsonInclude(JsonInclude.Include.NON_NULL) var tip: Double? = null
)
