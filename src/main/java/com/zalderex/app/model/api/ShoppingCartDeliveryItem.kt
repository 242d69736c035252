/*
 * One deliverable cart line: product and variant ids and names, quantity, unit and total price,
 * and flags for address requirement and default, all nullable.
 */
package com.zalderex.app.model.api

data class ShoppingCartDeliveryItem(
    var id: String? = null,
    var productVariantId: String? = null,
    var productId: String? = null,
    var productName: String? = null,
    var productVariantName: String? = null,
    var displayName: String? = null,
    var quantity: Int? = null,
    var unitPrice: Double? = null,
    var itemTotal: Double? = null,
    var shippingAddressRequired: Boolean? = null,
    var isDefault: Boolean? = null
)
