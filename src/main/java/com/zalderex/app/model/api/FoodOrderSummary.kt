/*
 * A shared view of a food order: implementers supply slots, venue, status and item images, and the
 * defaults derive item count, venue activity, finality and a formatted interval.
 */
package com.zalderex.app.model.api

import androidx.compose.runtime.Composable
import com.zalderex.app.extensions.timeSlotFormat
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.Index

interface FoodOrderSummary {
    var id: String?
    val commitTimeSlot: StartEndTimes?
    val timeSlot: StartEndTimes?
    val venueId: String?
    val venueName: String?
    val fullStatus: OrderStatusFull?
    val orderDate: String?
    val orderTotal: Double?

    val isDeliveryOrder: Boolean

    @Composable
    fun numberOfItems(): Int {
        // Counted from itemImages, which is why this is also composable.
        return itemImages().size
    }

    @Composable
    fun itemImages(): List<String>

    /**
     * Returns null when the index has no activities or none matches this venueId.
     */
    fun getVenueActivity(index: Index): HFEActivity? {
        return index.activities?.find { it.restaurantId == venueId }
    }

    /**
     * Only Completed and Canceled are final, so a null status counts as active.
     */
    val isFinalStatus: Boolean
        get() = fullStatus == OrderStatusFull.Completed || fullStatus == OrderStatusFull.Canceled

    val isActive: Boolean
        get() = !isFinalStatus

    val isCart: Boolean
        get() = this is ShoppingCart

    val isFullOrderDetails: Boolean
        get() = this is OrderDetails

    val timeSlotAsInterval: String?
        get() = timeSlot?.let {
            "${it.start.timeSlotFormat}-${it.end.timeSlotFormat}"
        }
}
