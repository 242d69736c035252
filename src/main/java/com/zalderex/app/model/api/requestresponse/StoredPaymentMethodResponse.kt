/*
 * Carries a stored card's id, number, expiry and type, all nullable, and converts to a
 * FreedomPayCard via FreedomPayCard.fromStoredPayment.
 */
package com.zalderex.app.model.api.requestresponse

import com.zalderex.app.model.api.freedompay.FreedomPayCard

/**
 * The getter below reruns the conversion on each read, so it reflects the current field values.
 */
data class StoredPaymentMethodResponse(
        var id: String? = null,
        var cardNumber: String? = null,
        var expirationMonth: String? = null,
        var expirationYear: String? = null,
        var cardType: String? = null
) {
    /**
     * Returns this stored payment as a FreedomPayCard.
     */
    val asFreedomPayCard: FreedomPayCard?
        get() = FreedomPayCard.fromStoredPayment(this)
}
