/*
 * Pairs an optional modifier id with a quantity that must always be given.
 */
package com.zalderex.app.model.api.requestresponse

data class AddToCartRequestItemModifier (
    var modifierId: String? = null,
    var quantity: Int,
)
