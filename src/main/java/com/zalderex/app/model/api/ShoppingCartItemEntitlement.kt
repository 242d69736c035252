/*
 * Mutable, all-nullable record of one cart entitlement line: product and variant ids and names,
 * quantity, unit price and item total. Nothing here checks that these values agree with each
 * other.
 */
package com.zalderex.app.model.api

data class ShoppingCartItemEntitlement(
    var id: String? = null,
    var productVariantId: String? = null,
    var productId: String? = null,
    var productName: String? = null,
    var productDisplayName: String? = null,
    var productVariantName: String? = null,
    var displayName: String? = null,
    var quantity: Int? = null,
    var unitPrice: Double? = null,
    var itemTotal: Double? = null,
)
