/*
 * Carries the add-to-cart reply: errors, an optional HTML confirmation prompt with button labels
 * and resubmit context, and a pass-flow flag.
 */
package com.zalderex.app.model.api.requestresponse

data class AddToCartResponse (
    var errors: List<AddToCartResponseError>? = null,
    var confirmationRequired: Boolean? = null,
    var confirmationTitleHtml: String? = null,
    var confirmationMessageHtml: String? = null,
    var proceedButtonText: String? = null,
    var cancelButtonText: String? = null,
    var confirmationReSubmitContext: String? = null,
    var proceedToPassFlow: Boolean? = null,
)
