package com.zalderex.app.model.api.freedompay

import com.zalderex.app.model.api.requestresponse.StoredPaymentMethodResponse

data class FreedomPayCard(
    var token: String,
    /**
     * Unparsed
     */
    var tokenExpirationDate: String,

    /**
     * A masked credit card number, safe to display on screen.
     */
    var maskedCardNumber: String,
    /**
     * Visa, MasterCard, etc
     */
    var cardType: String,
    var billingAddress: FreedomPayCardBillingAddress? = null,

    /**
     * Client application user defined nickname for the card.
     */
    var nickname: String,

    /**
     * Marks the card as the preferred card.
     */
    var isPreferred: Boolean,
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
    var nameOnCard: String,
) {
    /**
     * Neither part is zero-padded, so month 3 and year 9 give "3/9".
     */
    val expirationMonthYear: String
        get() = "${expiryMonth}/${expiryYear}"
    companion object {
        /**
         * Returns null when the card number, either expiry field or the id is missing. The id is
         * only checked, never copied into the card.
         */
        fun fromStoredPayment(savedPayment: StoredPaymentMethodResponse): FreedomPayCard? {
            // Read into locals so the null checks below smart-cast them to non-null.
            val cardNumber = savedPayment.cardNumber
            val expirationYear = savedPayment.expirationYear
            val expirationMonth = savedPayment.expirationMonth
            val id = savedPayment.id

            if (
                cardNumber == null
                || expirationYear == null
                || expirationMonth == null
                || id == null
            ) {
                return null
            }

            // Only the masked number and expiry come from the stored payment. Token, type,
            // nickname and name are empty strings, and isPreferred is always true.
            return FreedomPayCard(
                token = "",
                tokenExpirationDate = "",
                maskedCardNumber = cardNumber,
                cardType = "",
                billingAddress = null,
                nickname = "",
                isPreferred = true,
                expiryYear = expirationYear.toInt(),
                expiryMonth = expirationMonth.toInt(),
                nameOnCard = ""
            )
        }
    }
}
