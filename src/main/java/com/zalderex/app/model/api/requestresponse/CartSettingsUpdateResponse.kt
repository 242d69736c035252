/*
 * Holds the reply to a cart settings update. paymentDue defaults to null, so callers must handle
 * it being unset.
 */
package com.zalderex.app.model.api.requestresponse

data class CartSettingsUpdateResponse(
    var paymentDue: Boolean? = null
)
