/*
 * Models one shopping cart row from the API, with every field nullable and mutable, and adapts it
 * to CartOrOrderRowItem. The row getters pass quantity, unit price and item total straight through
 * and reduce the modifiers to their names. The validity text comes from the first performance's
 * date and time. The companion mock builds a sample pizza row with three modifiers.
 */
package com.zalderex.app.model.api

import com.zalderex.app.extensions.asPerformanceDateString
import com.zalderex.app.extensions.fromPerformanceDateAndTime
import com.zalderex.app.extensions.fromUsDate
import java.time.ZonedDateTime

data class ShoppingCartItem(

        override var id: String? = null,

        var cartVenueId: String? = null,

        var menuVariantId: String? = null,

        override var productVariantId: String? = null,

        override var productId: String? = null,

        var productName: String? = null,

        var productDisplayName: String? = null,

        var productVariantName: String? = null,

        override var displayName: String? = null,

        var quantity: Int? = null,

        var unitPrice: Double? = null,

        var itemTotal: Double? = null,

        var firstName: String? = null,

        var lastName: String? = null,

        var productVariantIsPass: Boolean? = null,

        var effectivePassLevelName: String? = null,

        var provisional: Boolean? = null,

        var saleFlowId: Int? = null,

        var saleFlowName: String? = null,

        var deliveryItem: ShoppingCartDeliveryItem? = null,

        var entitlements: List<ShoppingCartItemEntitlement>? = null,

        var offers: List<ShoppingCartItemOffer>? = null,

        var seats: List<ShoppingCartItemSeat>? = null,

        var performances: List<ShoppingCartItemPerformance>? = null,

        var promotions: List<ShoppingCartItemPromotion>? = null,

        var modifiers: List<ShoppingCartItemModifier>? = null,

        var productImages: List<OrderSummaryItemImageUrl>? = null

) : CartOrOrderRowItem {

    /**
     * Only the first entry counts, and a null or empty performances list gives null.
     */
    val performance: ShoppingCartItemPerformance?
        get() = performances?.firstOrNull()

    /**
     * This is null whenever performanceDate cannot be built. With no performance, both display
     * flags default to false.
     */
    val performanceDateOrTimeString: String?
        get() = performanceDate?.asPerformanceDateString(
                performance?.displayPerformanceDate ?: false,
                performance?.displayPerformanceTime ?: false
        )

    override val rowItemTotal: Double?
        get() = itemTotal

    /**
     * Modifiers whose name is null are dropped. A null modifiers list gives an empty list, so this
     * never returns null.
     */
    override val rowModifiers: List<CartOrOrderRowItemModifier>
        get() = modifiers
                ?.mapNotNull { it.modifierName }
                ?.map { CartOrOrderRowItemModifier(it) }
                ?: listOf()

    override val rowQuantity: Int?
        get() = quantity

    override val rowUnitPrice: Double?
        get() = unitPrice

    override val validity: String?
        get() = performanceDateOrTimeString

    /**
     * Parsing runs on every read and is not cached, so changes to performances show up at once.
     */
    private val performanceDate: ZonedDateTime?
        get() {
            val performanceDateString = performance?.performanceDate
            val performanceTimeString = performance?.performanceTime

            return when {
                // The combined parser is used only when both date and time are non-empty. For
                // example, date "A" and time "B" are parsed as "A B".
                !performanceDateString.isNullOrEmpty() && !performanceTimeString.isNullOrEmpty() -> {
                    "$performanceDateString $performanceTimeString".fromPerformanceDateAndTime
                }
                // A date with a null or empty time falls back to date-only parsing. An empty date
                // string also reaches fromUsDate, because this branch only excludes null.
                performanceDateString != null -> performanceDateString.fromUsDate
                else -> null
            }
        }

    companion object {
        /**
         * The totalPrice of 12.00 equals quantity 2 times unitPrice 6.00. The three modifier
         * prices, which sum to 5.50, are not added into it.
         */
        fun mock(): ShoppingCartItem {
            val cartVenueId = "def"
            val displayName = "Pizza"
            val id = "abc"
            val quantity = 2
            val unitPrice = 6.00
            val totalPrice = 12.00

            val modifiers = listOf(
                    ShoppingCartItemModifier("abc", "Mozarella Marinara", 2.00, 1),
                    ShoppingCartItemModifier("def", "Jalapenos", 1.00, 1),
                    ShoppingCartItemModifier("ghi", "Banana Peppers", 2.50, 1)
            )

            return ShoppingCartItem(
                    id = id,
                    cartVenueId = cartVenueId,
                    displayName = displayName,
                    quantity = quantity,
                    unitPrice = unitPrice,
                    itemTotal = totalPrice,
                    modifiers = modifiers
            )
        }
    }
}
