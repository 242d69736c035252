/*
 * Describes one add-to-cart request item, with every field defaulting to null, plus a helper that
 * wraps a pricing performance as the item's performance list.
 */
package com.zalderex.app.model.api.requestresponse

import com.zalderex.app.model.api.ProductPerformance

data class AddToCartRequestItem (
    var productVariantId: String? = null,
    var productId: String? = null,
    var quantity: Int? = null,
    var entitlementId: String? = null,
    var performances: List<AddToCartRequestItemPerformance>? = null,
    var cartVenueId: String? = null,
    var menuVariantId: String? = null,
    var modifiers: List<AddToCartRequestItemModifier>? = null,
) {

    companion object {
        fun fromDynamicPricingPerformance(performance: ProductPerformance?): List<AddToCartRequestItemPerformance>? {
            // A null input gives a null list rather than an empty one; otherwise the list has
            // exactly one entry, holding the selection index and id.
            performance ?: return null

            return listOf(AddToCartRequestItemPerformance(
                selectionIndex = performance.selectionIndex,
                performanceId = performance.id,
            ))
        }
    }
}
