package com.zalderex.app.model.api.freedompay

/**
 * Data for adding a new card. The save, CVV, AVS, isZvavRequested and isPreferred flags all
 * default to true. cardNumber, cvv and both expiry fields have no default.
 */
data class FreedomPayAddCard(
    var cardNumber: String,
    var saveOnFile: Boolean = true,
    var cvvVerificationRequired: Boolean = true,
    var avsVerificationRequired: Boolean = true,
    var isZvavRequested: Boolean = true,
    /**
     * Card security code (CSC/CVV/CVC) on the back of the card.
     */
    var cvv: String,
    /**
     * Card holder's billing address.
     */
    var billingAddress: FreedomPayCardBillingAddress? = null,

    /**
     * Client application user defined nickname for the card.
     */
    var nickname: String? = null,
    /**
     * Marks the card as the preferred card.
     */
    var isPreferred: Boolean = true,
    /**
     * Expiry year.
     */
    var expiryYear: Int,
    /**
     * Expiry month.
     */
    var expiryMonth: Int,
    /**
     * Card holder's name.
     */
    var nameOnCard: String? = null,
)
