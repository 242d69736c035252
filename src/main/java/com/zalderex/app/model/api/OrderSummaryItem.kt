/*
 * Holds one order summary line: product and variant, quantity, prices, its source system and image
 * URLs.
 */
package com.zalderex.app.model.api

data class OrderSummaryItem(
    var id: String? = null,
    var sourceSystemId: Int,
    var sourceSystemName: String? = null,
    var sourceSystemTypeId: Int? = null,
    var sourceSystemTypeName: String? = null,
    var productId: String? = null,
    var productName: String? = null,
    var productVariantId: String? = null,
    var variantName: String? = null,
    var quantity: Int,
    var unitPrice: Double,
    var itemTotal: Double,
    var orderVenueId: String? = null,
    var imageUrls: MutableList<OrderSummaryItemImageUrl>? = null
) {
    /**
     * True only when sourceSystemTypeId is exactly 2; a null type id gives false.
     */
    @Suppress("unused")
    val isFoodOrder: Boolean get() = (sourceSystemTypeId == 2)
}
