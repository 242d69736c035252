/*
 * Holds one order as the API returns it and derives the food-order view from it. Time slots, venue
 * identity, the delivery flag and the pickup window all come from the first entry in venues. The
 * full status combines the numeric orderStatusId with that venue's commit slot. toOrderSummary and
 * the ShoppingCartVenue extension copy fields into the lighter OrderSummary and OrderSummaryVenue
 * shapes.
 */
package com.zalderex.app.model.api

import androidx.compose.runtime.Composable
import com.zalderex.app.extensions.asZonedDateTime
import com.zalderex.app.model.api.requestresponse.SubmitOrderResponse
import com.zalderex.app.service.Info
import com.zalderex.app.service.UserManager
import com.zalderex.app.service.LocalInfo

data class OrderDetails(

	override var id: String? = null,

	var orderPickupId: String? = null,

	var orderTypeId: Int,

	var orderTypeName: String? = null,

	override var orderDate: String? = null,

	var orderStatusId: Int,

	var orderStatusName: String? = null,

	var invoiceNumber: String? = null,

	var firstName: String? = null,

	var lastName: String? = null,

	var phoneDouble: String? = null,

	var emailAddress: String? = null,

	var zipCode: String? = null,

	var deliveryMethodName: String? = null,

	var productTotal: Double? = null,

	var orderTotalNetTaxesAndFees: Double? = null,

	var taxTotal: Double? = null,

	var feeTotal: Double? = null,

	var deliveryTotal: Double? = null,

	var tip: Double? = null,

	override var orderTotal: Double? = null,

	var ticketingReservationCode: String? = null,

	var hasTickets: Boolean,

	var hasSourceSystemTickets: Boolean,

	var ticketingPlatformTransactionSite: String? = null,

	var ticketingPlatformTransactionDate: String? = null,

	var ticketingPlatformTransactionStation: String? = null,

	var ticketingPlatformTransactionId: String? = null,

	var newTransactionIdString: String? = null,

	var renewalTransactionIdString: String? = null,

	var allowConfirmationResend: Boolean,

	var confirmationGenerationMessage: String? = null,

	var performedBy: String? = null,

	var suppressFinancialDetails: Boolean,

	var referenceDouble: String? = null,

	var lastConfirmEmailAddress: String? = null,

	var items: List<OrderDetailsItem>? = null,

	var tickets: List<OrderDetailsTicket>? = null,

	var venues: List<ShoppingCartVenue>? = null,

	var adjustments: List<OrderDetailsAdjustment>? = null,

	) : FoodOrderSummary {
	// Built only when the first venue has both a commit start and a commit end; if either is
	// missing the result is null, and fullStatus passes that null on as commit.
	override val commitTimeSlot: StartEndTimes?
		get() {
			val venue = venues?.firstOrNull()
			val timeSlotCommitStartDateTime = venue?.timeSlotCommitStartDateTime
			val timeSlotCommitEndDateTime = venue?.timeSlotCommitEndDateTime
			return if (venue != null && timeSlotCommitStartDateTime != null && timeSlotCommitEndDateTime != null) {
				StartEndTimes(
					start = timeSlotCommitStartDateTime,
					end = timeSlotCommitEndDateTime
				)
			} else
				null
		}
	
	// Recomputed on every read, so a change to orderStatusId or venues shows up at once.
	override val fullStatus: OrderStatusFull
		get() = OrderStatusFull.fromStatusAndTimes(
			isDeliveryOrder = isDeliveryOrder,
			status = serverStatus,
			commit = commitTimeSlot
		)

	// Any order whose venues is null or empty counts as a ticket order, so exactly one of these
	// two flags is true.
	val isFoodOrder get() = !venues.isNullOrEmpty()
	val isTicketOrder get() = !isFoodOrder

	// False when venues is null or empty, or when the first venue's isDelivery is null.
	override val isDeliveryOrder get() = venues?.firstOrNull()?.isDelivery == true
	// Same rule as commitTimeSlot, but reads the ordinary slot start and end instead of the commit
	// times.
	override val timeSlot: StartEndTimes?
		get() {
			val venue = venues?.firstOrNull()
			val timeSlotStartDateTime = venue?.timeSlotStartDateTime
			val timeSlotEndDateTime = venue?.timeSlotEndDateTime
			return if (venue != null && timeSlotStartDateTime != null && timeSlotEndDateTime != null) {
				StartEndTimes(
					start = timeSlotStartDateTime,
					end = timeSlotEndDateTime
				)
			} else
				null
		}
	override val venueId: String?
		get() = venues?.firstOrNull()?.venueId
	override val venueName: String?
		get() = venues?.firstOrNull()?.venueName
	val pickupWindow: String?
		get() = venues?.firstOrNull()?.startEndIntervalAsString
	// An id that OrderStatus.from does not map falls back to Unknown, so callers never see null.
	val serverStatus: OrderStatus
		get() = OrderStatus.from(orderStatusId) ?: OrderStatus.Unknown

	// Declared outside the constructor, so it takes no part in the data class equals, hashCode,
	// copy or toString.
	var submitOrderResponse: SubmitOrderResponse? = null

	// Matches this order by id against UserManager.guestFoodOrders. When id is null, it matches
	// stored entries whose id is also null.
	fun isGuestFoodOrder(user: UserManager): Boolean =
		UserManager.guestFoodOrders.any { it.id == id }

	// Prefers the offline menu image, then the product image with the lowest priority value
	@Composable
	override fun itemImages(): List<String> {
		// Reading a composition local is what requires this method to be @Composable.
		val info: Info = LocalInfo.current
		val list = buildList {
			items?.forEach { item ->
				val productId = item.productId
				// The null check keeps an item without a productId from matching an offline entry
				// whose itemCommerceProduct is also null.
				val offlineImage = info.offlineMenuItems?.firstOrNull {
					productId != null && productId == it.itemCommerceProduct
				}?.image
				// The empty-string fallback keeps one entry per item, in item order. For example,
				// three items where only one has any image give a list of three with two empty
				// strings.
				add(offlineImage ?: item.productImages?.minByOrNull { it.priority }?.imageUrl ?: "")
			}
		}
		return list
	}

	// A null orderTotal becomes 0.0. dateTime is parsed from orderDate only when orderDate is
	// non-null.
	fun toOrderSummary(): OrderSummary {
		val summary = OrderSummary(
			transactionTotal = orderTotal ?: 0.0,
			statusId = orderStatusId
		)
		summary.id = id
		summary.date = orderDate
		summary.dateTime = orderDate?.asZonedDateTime
		summary.statusName = orderStatusName
		summary.items = items?.map { it.toOrderSummaryItem() }
		summary.venues = venues?.map { it.toOrderSummaryVenue() }
		return summary
	}
}

/**
 * Copies one field at a time. selectedTimeSlotId lands in venueTimeSlotId, and the start and end
 * date-times land in the timeSlotStartTime and timeSlotEndTime fields.
 */
fun ShoppingCartVenue.toOrderSummaryVenue(): OrderSummaryVenue
{
    val venue = OrderSummaryVenue()

    venue.id = id
    venue.venueId = venueId
    venue.venueName = venueName
    venue.venueTimeSlotId = selectedTimeSlotId
    venue.timeSlotDescription = timeSlotDescription
    venue.timeSlotStartTime = timeSlotStartDateTime
    venue.timeSlotStartTimeDisplay = timeSlotStartTimeDisplay
    venue.timeSlotEndTime = timeSlotEndDateTime
    venue.timeSlotEndTimeDisplay = timeSlotEndTimeDisplay
    venue.timeSlotCommitStartDateTime = timeSlotCommitStartDateTime
    venue.timeSlotCommitEndDateTime = timeSlotCommitEndDateTime
    venue.deliveryLocationCode = deliveryLocationCode
    venue.deliveryLocationName = deliveryLocationName

    return venue
}
