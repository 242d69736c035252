/*
 * Represents one line of a fetched order and lets shared row-display code read it through
 * CartOrOrderRowItem, mapping the variant display name, prices, quantity and named modifiers onto
 * the row properties. It can also be converted into an OrderSummaryItem.
 */
package com.zalderex.app.model.api

data class OrderDetailsItem(
    override var id: String? = null,
    override var productId: String? = null,
    override var productVariantId: String? = null,
    var productName: String? = null,
    var productDisplayName: String? = null,
    var productVariantName: String? = null,
    var productVariantDisplayName: String? = null,
    var productVariantPlatformCode: String? = null,
    var quantity: Int,
    var unitPrice: Double,
    var itemTotal: Double,
    var effectivePassLevelName: String? = null,
    var isPassRenewal: Boolean,
    var replacedByPackageItemId: String? = null,
    var isPackage: Boolean,
    var packageDisplayName: String? = null,
    var packageDescription: String? = null,
    var displayPackageItemPricingDetails: Boolean,
    var packageDiscountDescription: String? = null,
    var packageDiscountAmount: Double? = null,
    var packageDiscountPercentage: Double? = null,
    var orderVenueId: String? = null,
    var entitlements: List<OrderDetailsItemEntitlement>? = null,
    var performances: List<OrderDetailsItemPerformance>
) : CartOrOrderRowItem {

    /**
     * These two are declared in the body, so the data class's equals, hashCode, copy and toString
     * ignore them.
     */
    var modifiers: List<OrderDetailsItemModifier>? = null
    var productImages: List<OrderSummaryItemImageUrl>? = null

    // CartOrOrderRowItem overrides
    override val displayName: String? get() = productVariantDisplayName
    override val rowItemTotal: Double? get() = itemTotal
    override val rowUnitPrice: Double? get() = unitPrice
    /**
     * A modifier with a null name is dropped, and a null list gives an empty list; for example,
     * two modifiers, one unnamed, yield one row modifier.
     */
    override val rowModifiers: List<CartOrOrderRowItemModifier> get() =
        modifiers?.mapNotNull { modifier ->
            modifier.modifierName?.let { modifierName ->
                CartOrOrderRowItemModifier(modifierName)
            }
        } ?: emptyList()

    override val rowQuantity: Int? get() = quantity
    /**
     * Order items carry no validity text, so this is always null.
     */
    override val validity: String?
        get() = null

    fun toOrderSummaryItem() : OrderSummaryItem {
        // The second argument is 2 when orderVenueId is set and 0 otherwise.
        return OrderSummaryItem(
            null,
            if (orderVenueId != null) 2 else 0,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            quantity,
            unitPrice,
            itemTotal
        ).apply {
            // The label reads from this order item, because the OrderSummaryItem being set up has
            // properties with the same names.
            id = this@OrderDetailsItem.id
            productName = this@OrderDetailsItem.productName
            variantName = this@OrderDetailsItem.productVariantName
            orderVenueId = this@OrderDetailsItem.orderVenueId
            // toMutableList makes a new list, so later changes to the summary's images do not
            // touch productImages; null stays null.
            imageUrls = productImages?.toMutableList()
        }
    }
}
