/*
 * Mutable holder for an optional message with product and variant identifiers.
 */
package com.zalderex.app.model.api.requestresponse

/**
 * Every field defaults to null, so any of them may be absent.
 */
data class AddToCartResponseError (
    var message: String? = null,
    var productId: String? = null,
    var productVariantId: String? = null
)
