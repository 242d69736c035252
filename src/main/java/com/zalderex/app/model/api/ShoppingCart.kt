/*
 * Models a shopping cart and derives from it the FoodOrderSummary view, item lists and analytics
 * data. Derived values read only the first venue or flatten itemGroups, so a missing venues or
 * itemGroups list yields null, false or an empty list rather than failing. A cart with any venue
 * counts as a food order, otherwise a ticket order.
 */
package com.zalderex.app.model.api

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.service.LocalInfo
import android.os.Bundle
import com.zalderex.app.composables.views.commerce.toAnalyticsBundle
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.FoodOrderSubType

@Keep
class ShoppingCart : FoodOrderSummary {
    override var id: String? = null
    var itemGroups: List<ShoppingCartItemGroup>? = null
    var venues: List<ShoppingCartVenue>? = null
    var shippingAddress: ShoppingCartShippingAddress? = null
    var primaryAddress: ShoppingCartPrimaryAddress? = null
    var cartTotals: ShoppingCartTotals? = null
    var adjustments: List<ShoppingCartAdjustment>? = null
    var cartEmpty: Boolean? = null
    var cartValid: Boolean? = null
    var cartRevised: Boolean? = null
    var reviseCartMessage: String? = null
    var payment: ShoppingCartPaymentDetails? = null
    var installmentBilling: ShoppingCartInstallmentBilling? = null
    var delivery: ShoppingCartDeliveryDetails? = null
    var tipSuggestedPercentages: List<Double>? = null
    var previousCart: ShoppingCart? = null
    var firstName: String? = null
    var lastName: String? = null
    var emailAddress: String? = null
    var phoneNumber: String? = null
    var allowTip: Boolean = false

    override val venueName: String?
        get() = venues?.firstOrNull()?.venueName

    override val venueId: String?
        get() = venues?.firstOrNull()?.venueId

    // prefers the offline menu image, else the product image with the lowest priority value
    @Composable
    override fun itemImages(): List<String> {
        // Yields one entry per item, falling back to an empty string when neither an offline menu
        // image nor a product image exists; a group with null items contributes nothing.
        return itemGroups?.flatMap { itemGroup ->
            itemGroup.items?.map { item ->
                item.productId?.let { productId ->
                    LocalInfo.current.offlineMenuItems?.firstOrNull { productId == it.itemCommerceProduct }?.image
                } ?: item.productImages?.sortedBy { it.priority }
                    ?.firstOrNull()?.imageUrl ?: ""
            } ?: emptyList()
        }
            ?: emptyList()

    }

    //gets all items flattened into one list
    val flatItems
        get() = itemGroups?.flatMap { itemGroup ->
            itemGroup.items ?: emptyList()
        }.orEmpty()

    val isTicketOrder: Boolean
        get() = !isFoodOrder

    override val isDeliveryOrder: Boolean
        get() = isFoodDeliveryOrder

    /**
     * A non-empty venues list marks a food order, and isTicketOrder is its negation, so a cart
     * with null or empty venues counts as a ticket order.
     */
    val isFoodOrder: Boolean
        get() = venues?.isNotEmpty() == true

    val isFoodDeliveryOrder: Boolean
        get() = venues?.firstOrNull()?.isDelivery == true

    @Composable
    fun viewCartLabel(): String {

        // Counts flattened items across all groups; for example, groups of 2 and 3 items give 5
        // and select the plural format string.
        val numItems = flatItems.size
        return when {
            numItems == 0 -> stringResource(R.string.hfe_empty_cart)
            numItems == 1 -> stringResource(R.string.hfe_one_cart_item_dot)
            else -> String.format(stringResource(R.string.thin_num_items_dot), numItems)
        }
    }

    /**
     * Returns null rather than an empty list when the cart is not a food order or has no items.
     */
    val asFoodOrders: List<FoodOrderSummary>?
        get() = if (isFoodOrder && flatItems.isNotEmpty()) listOf(this as FoodOrderSummary) else null

    override val orderDate: String?
        get() = null

    override val timeSlot: StartEndTimes?
        get() = venues?.firstOrNull()?.let { venue ->
            val start = venue.timeSlotStartDateTime
            val end = venue.timeSlotEndDateTime
            // Both ends must be present, so a venue with only a start time gives no time slot.
            if (start != null && end != null) StartEndTimes(start, end) else null
        }

    override val commitTimeSlot: StartEndTimes?
        get() = venues?.firstOrNull()?.let { venue ->
            val start = venue.timeSlotCommitStartDateTime
            val end = venue.timeSlotCommitEndDateTime
            if (start != null && end != null) StartEndTimes(start, end) else null
        }

    override val fullStatus
        get() = OrderStatusFull.InCart
    override val orderTotal: Double?
        get() = cartTotals?.cartTotal

}

val ShoppingCart.cartVenue: ShoppingCartVenue?
    get() = venues?.firstOrNull()

val ShoppingCart.hasTimeslot: Boolean
    get() = cartVenue?.selectedTimeSlotId != null

fun ShoppingCart.itemsForCartVenueId(id: String): List<ShoppingCartItem> {
    // Keeps items whose cartVenueId equals id, in group order.
    return itemGroups?.flatMap { group -> group.items?.filter { it.cartVenueId == id } ?: emptyList() }
        ?: emptyList()
}

fun ShoppingCart.analyticsCart(
    paymentType: String? = null,
    orderType: APISessionType
): Bundle {
    return Bundle().apply {
        // The currency is fixed, and value and tax are only added when the cart totals carry them.
        putString("currency", "USD")
        cartTotals?.cartTotal?.let {
            putDouble("value", it.toDouble())
        }
        cartTotals?.taxTotal?.let {
            putDouble("tax", it.toDouble())
        }
        if (paymentType != null) {
            putString("payment_type", paymentType)
        }
        putString("type", orderType.analyticsName)
        // The subtype is added only for food orders and follows the first venue's isDelivery flag.
        if (orderType == APISessionType.Food) {
            putString("subtype", if (isFoodDeliveryOrder) FoodOrderSubType.Delivery.analyticsName else FoodOrderSubType.Pickup.analyticsName)
        }
        // Every flattened item becomes its own bundle, so an empty cart writes an empty array.
        putParcelableArray("items", flatItems.map { it.toAnalyticsBundle() }.toTypedArray())
    }
}
