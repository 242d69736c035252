package com.zalderex.app.model.api

import android.os.Bundle
import com.zalderex.app.composables.views.commerce.toAnalyticsBundle
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.FoodOrderSubType

/**
 * Only the first venue counts; null when venues is null or empty.
 */
val ShoppingCart.cartVenue: ShoppingCartVenue?
    get() = venues?.firstOrNull()

val ShoppingCart.hasTimeslot: Boolean
    get() = cartVenue?.selectedTimeSlotId != null

fun ShoppingCart.itemsForCartVenueId(id: String): List<ShoppingCartItem> {
    // A null group list or null items yield an empty list, never null.
    return itemGroups?.flatMap { group -> group.items?.filter { it.cartVenueId == id } ?: emptyList() }
        ?: emptyList()
}

fun ShoppingCart.analyticsCart(
    paymentType: String? = null,
    orderType: APISessionType
): Bundle {
    return Bundle().apply {
        putString("currency", "USD")
        // Totals are added only when present, so these keys may be missing.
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
        if (orderType == APISessionType.Food) {
            // Subtype is sent only for food orders.
            putString("subtype", if (isFoodDeliveryOrder) FoodOrderSubType.Delivery.analyticsName else FoodOrderSubType.Pickup.analyticsName)
        }
        putParcelableArray("items", flatItems.map { it.toAnalyticsBundle() }.toTypedArray())
    }
}
