/*
 * Holds one modifier on an order item: unit price, item total, quantity and optional product and
 * variant ids.
 */
package com.zalderex.app.model.api

data class OrderDetailsItemModifier(
    var menuVariantModifierId: String? = null,
    var productId: String? = null,
    var productName: String? = null,
    var productVariantId: String? = null,
    var productVariantName: String? = null,
    var unitPrice: Double,
    var itemTotal: Double,
    var quantity: Int
) {
    /**
     * These aliases are declared in the body, so they stay out of equals, hashCode and copy, and
     * they read the current vars each time.
     */
    val modifierId: String? get() = menuVariantModifierId
    val modifierName: String? get() = productVariantName
}
