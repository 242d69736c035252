/*
 * Mutable holder for one cart delivery option and its delivery items; each field defaults to null.
 */
package com.zalderex.app.model.api

data class ShoppingCartDeliveryMethod(
    var id: String? = null,
    var deliveryMethodId: String? = null,
    var name: String? = null,
    var isDefault: Boolean? = null,
    var deliveryItems: List<ShoppingCartDeliveryItem>? = null,
)
