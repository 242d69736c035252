/*
 * Delivery options for a cart, plus an optional default; either may be null.
 */
package com.zalderex.app.model.api

data class ShoppingCartDeliveryDetails(
    var defaultDeliveryMethod: ShoppingCartDeliveryMethod? = null,
    var deliveryMethods: List<ShoppingCartDeliveryMethod>? = null
)
