/*
 * Holds an offer applied to a cart item; every field is nullable and defaults to null.
 */
package com.zalderex.app.model.api

data class ShoppingCartItemOffer(
    var id: String? = null,
    var displayName: String? = null,
    var quantity: Int? = null,
    var unitPriceAdjustment: Double? = null,
    var adjustmentTotal: Double? = null
)
