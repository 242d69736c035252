/*
 * Holds one order as returned by the API and converts it into the app's summary and ticket models.
 * toOrderSummary copies the order-level fields, while getTickets builds Tickets from
 * getOrderSummaryTickets, which reads the tickets nested under each item instead of the
 * order-level tickets list. The extension at the end maps a shopping-cart venue onto the venue
 * type an order summary carries.
 */
package com.zalderex.app.model.api

/**
 * Every field except id defaults to null, so each conversion below has to tolerate missing data.
 */
data class OrderDetails(
    val id: String,
    val orderDate: String? = null,
    val invoiceNumber: String? = null,
    val ticketedEventId: String? = null,
    val venue: OrderSummaryVenue? = null,
    val status: OrderStatus? = null,
    val errorReason: String? = null,
    val tickets: ArrayList<OrderDetailsTicket>? = null,
    val items: ArrayList<OrderDetailsItem>? = null,
    val batchNumber: String? = null
)
{
    /**
     * The items list is not passed on, so per-item data stays behind.
     */
    fun toOrderSummary(): OrderSummary
    {
        return OrderSummary(
            id = id,
            orderDate = orderDate,
            invoiceNumber = invoiceNumber,
            ticketedEventId = ticketedEventId,
            venue = venue,
            status = status,
            errorReason = errorReason,
            tickets = tickets,
            batchNumber = batchNumber
        )
    }

    /**
     * Flattens the tickets of every item into one list, converting each through
     * toOrderSummaryTicket and dropping null results; a null items or tickets list adds nothing,
     * so items holding 2 and 3 tickets give 5 entries, and no items give an empty list.
     */
    fun getOrderSummaryTickets(): ArrayList<OrderSummaryTicket>
    {
        return ArrayList(
            this@OrderDetails.items?.flatMap {
                details ->  details.tickets?.mapNotNull { ticket -> ticket.toOrderSummaryTicket() }.orEmpty()
            }.orEmpty()
        )
    }

    /**
     * Builds one Ticket per entry of getOrderSummaryTickets; the lambda never returns null, so the
     * counts match, and no performances are set.
     */
    fun getTickets(): ArrayList<Ticket>
    {
        return ArrayList(
            this@OrderDetails.getOrderSummaryTickets().mapNotNull { orderTicket ->
                val ticket = Ticket()

                ticket.id = orderTicket.id
                ticket.firstName = orderTicket.firstName
                ticket.lastName = orderTicket.lastName
                ticket.productName = orderTicket.productName
                // displayName and productDisplayName both take the product display name.
                ticket.displayName = orderTicket.productDisplayName
                ticket.productDisplayName = orderTicket.productDisplayName
                ticket.productVariantName = orderTicket.productVariantName
                ticket.productVariantDisplayName = orderTicket.productVariantDisplayName
                // The ticket type name reuses the variant display name.
                ticket.ticketTypeName = orderTicket.productVariantDisplayName
                ticket.validityStartDate = orderTicket.validityStartDate
                ticket.validityEndDate = orderTicket.validityEndDate
                ticket.orderDate = orderDate
                ticket.orderInvoiceNumber = invoiceNumber
                ticket.postPurchaseDisclaimer = orderTicket.disclaimer
                ticket.platformAccountId = orderTicket.platformAccountId
                ticket.barcode = orderTicket.barcode
                ticket.qrCode = orderTicket.qrCode
                ticket.redemptionInstructions = orderTicket.redemptionInstructions
                ticket.nonAdmission = orderTicket.isNonAdmission
                ticket.platformReservationCode = orderTicket.platformReservationCode
                ticket.passLevelName = orderTicket.passLevelName

                ticket
            }
        )
    }
}

/**
 * Copies a cart venue onto a new OrderSummaryVenue; selectedTimeSlotId becomes venueTimeSlotId,
 * and the start and end date-times fill timeSlotStartTime and timeSlotEndTime.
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
