/*
 * Holds one entitlement on an order item: an id, a required quantity and optional product and
 * variant names.
 */
package com.zalderex.app.model.api

data class OrderDetailsItemEntitlement(
    var id: String,
    var productName: String? = null,
    var productDisplayName: String? = null,
    var productVariantName: String? = null,
    var productVariantDisplayName: String? = null,
    var productVariantPlatformCode: String? = null,
    var quantity: Int
)
