/*
 * Holds one order summary from the API and exposes it as a FoodOrderSummary, deriving most
 * interface values each time they are read. The venue name, venue id, delivery flag and both time
 * slots come only from the first entry in venues, so later venues are ignored. fullStatus combines
 * the delivery flag, serverStatus and the commit time slot. itemImages reads LocalInfo.current, so
 * it can only run inside a composable.
 */
package com.zalderex.app.model.api

import androidx.compose.runtime.Composable
import com.zalderex.app.service.LocalInfo
import java.time.ZonedDateTime

data class OrderSummary(
        override var id: String? = null,
        var displayId: String? = null,
        var date: String? = null,
        var dateTime: ZonedDateTime? = null,
        var transactionTotal: Double,
        var statusId: Int,
        var statusName: String? = null,
        var items: List<OrderSummaryItem>? = null,
        var venues: List<OrderSummaryVenue>? = null
) : FoodOrderSummary {

    /**
     * Status ids that OrderStatus.from does not recognise become Unknown instead of null.
     */
    val serverStatus: OrderStatus
        get() =
                OrderStatus.from(statusId) ?: OrderStatus.Unknown

    /**
     * True only when at least one item has isFoodOrder exactly true; a null item list gives false.
     */
    val isFoodOrder: Boolean
        get() = items?.any { it.isFoodOrder == true } ?: false

    override val venueName: String?
        get() = venues?.firstOrNull()?.venueName

    override val venueId: String?
        get() = venues?.firstOrNull()?.venueId

    override val orderDate: String?
        get() = date

    /**
     * Uses the commit slot, not timeSlot, so a missing commit start or end passes null to
     * fromStatusAndTimes.
     */
    override val fullStatus: OrderStatusFull?
        get() = OrderStatusFull.fromStatusAndTimes(isDeliveryOrder, serverStatus, commitTimeSlot)

    override val isDeliveryOrder: Boolean
        get() = venues?.firstOrNull()?.isDelivery ?: false

    override val timeSlot: StartEndTimes?
        get() {
            val startTime = venues?.firstOrNull()?.timeSlotStartTime
            val endTime = venues?.firstOrNull()?.timeSlotEndTime
            // Both ends must be present; a venue with only a start time yields null rather than a
            // half-filled StartEndTimes.
            return if (venues != null && startTime != null && endTime != null)
                    StartEndTimes(startTime, endTime)
            else null
        }

    override val commitTimeSlot: StartEndTimes?
        get() {
            val startTime = venues?.firstOrNull()?.timeSlotCommitStartDateTime
            val endTime = venues?.firstOrNull()?.timeSlotCommitEndDateTime
            return if (venues != null && startTime != null && endTime != null)
                    StartEndTimes(startTime, endTime)
            else null
        }

    override val orderTotal: Double?
        get() = transactionTotal

    // Prefers the offline menu image; otherwise the image URL with the lowest priority value, or "".
    @Composable
    override fun itemImages(): List<String> {
        return items?.map { item ->
            val productId = item.productId
            val offlineItem =
                (LocalInfo.current.offlineMenuItems)
                    ?.firstOrNull { productId != null && (productId == it.itemCommerceProduct) }

            val offlineMenuImage = offlineItem?.image
            if (offlineMenuImage != null) offlineMenuImage
            else {
                // With priorities 2 and 1 the URL with priority 1 is chosen; an item with no URLs
                // gives "" so the result keeps one entry per item.
                val itemImage = item.imageUrls?.minByOrNull { it.priority }?.imageUrl ?: ""
                itemImage
            }
        }
                ?: listOf()
    }
}
