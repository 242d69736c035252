/*
 * Request body for ordering with a saved payment: the stored-payment id and CVV are required, and
 * the tip is omitted when null.
 */
package com.zalderex.app.model.api.requestresponse

import com.fasterxml.jackson.annotation.JsonInclude

data class SubmitSavedPaymentOrderRequest(
        var extAccountStoredPaymentId: String,
        var cvv: String,
        // Optional tip amount
        @JsonInclude(JsonInclude.Include.NON_NULL) var tip: Double? = null
)
