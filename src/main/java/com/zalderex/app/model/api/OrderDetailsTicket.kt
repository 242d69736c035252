/*
 * Turns one ticket of an order into the app's Ticket model, pulling the order date, invoice number
 * and performance details from the parent OrderDetails passed in. Unlike OrderDetails.getTickets,
 * it also attaches performances and sets fixed type, status, active and blocked values.
 */
package com.zalderex.app.model.api

/**
 * Only id and isNonAdmission are required; every other field may be null.
 */
data class OrderDetailsTicket
(
    var id: String,
    var orderItemId: String? = null,
    var firstName : String? = null,
    var lastName : String? = null,
    var platformAccountId: Int? = null,
    var validityStartDate: String? = null,
    var validityEndDate: String? = null,
    var productName: String? = null,
    var productDisplayName: String? = null,
    var productVariantName: String? = null,
    var productVariantDisplayName : String? = null,
    var passLevelName: String? = null,
    var barcode: String? = null,
    var qrCode: String? = null,
    var redemptionInstructions: String? = null,
    var platformReservationCode: String? = null,
    var disclaimer: String? = null,
    var isNonAdmission: Boolean
)
{
    fun toTicket(order: OrderDetails): Ticket
    {
        val ticket = Ticket()

        ticket.id = id
        ticket.firstName = firstName
        ticket.lastName = lastName
        ticket.validityStartDate = validityStartDate
        ticket.validityEndDate = validityEndDate
        ticket.platformAccountId = platformAccountId
        ticket.productName = productName
        ticket.displayName = productDisplayName
        ticket.productDisplayName = productDisplayName
        ticket.productVariantName = productVariantName
        ticket.productVariantDisplayName = productVariantDisplayName
        ticket.barcode = barcode
        ticket.qrCode = qrCode
        ticket.platformReservationCode = platformReservationCode
        ticket.postPurchaseDisclaimer = disclaimer
        ticket.redemptionInstructions = redemptionInstructions
        ticket.passLevelName = passLevelName
        ticket.orderDate = order.orderDate
        ticket.orderInvoiceNumber = order.invoiceNumber
        ticket.isNonAdmission = isNonAdmission
        // Performances come from the order item whose id equals orderItemId; if items is null, no
        // item matches, or that item has no performances, this stays null rather than empty, while
        // two performances on the match give a two-element java.util.ArrayList.
        ticket.performances = order.items?.find { item -> item.id == orderItemId }?.performances?.map { performance ->
            TicketPerformance(
                selectionIndex = performance.selectionIndex,
                displayPerformanceDate = performance.displayPerformanceDate,
                performanceTime = performance.performanceTime,
                displayPerformanceTime = performance.displayPerformanceTime,
                performanceDate = performance.performanceDate,
                displaySeatDescription = performance.displaySeatDescription,
                seatDescription = performance.seatDescription
            )
        }?.let { java.util.ArrayList(it) }
        // These ids are set the same for every ticket, whatever its data, and each ticket built
        // here starts active and unblocked.
        ticket.userAccountTicketTypeId = 4
        ticket.userAccountTicketStatusId = 1
        ticket.isActive = true
        ticket.isBlocked = false

        return ticket
    }
}
