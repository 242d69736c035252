/*
 * Response to submitting an order; when its token id, token value and phone number are all
 * present, they convert into an ExternalOrderRequest.
 */
package com.zalderex.app.model.api.requestresponse

data class SubmitOrderResponse(
        var paymentMessage: String? = null,
        var tokenId: String? = null,
        var tokenValue: String? = null,
        var phoneNumber: String? = null
) {
    val asExternalOrderRequest: ExternalOrderRequest?
        get() {
            // Any null among the three fields yields null; the !! assertions only follow checks
            // that those fields are non-null.
            if (tokenId != null) {
                if (tokenValue != null) {
                    if (phoneNumber != null) {
                        return ExternalOrderRequest(tokenId!!, tokenValue!!, phoneNumber!!)
                    }
                }
            }

            return null
        }
}
