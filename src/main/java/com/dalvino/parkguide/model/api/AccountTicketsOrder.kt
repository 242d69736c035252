/*
 * One order: total, id, date as text, and its digital tickets.
 */
package com.dalvino.parkguide.model.api

class AccountTicketsOrder {
    var orderTotal: Double = 0.0
    var orderId: String = ""
    var orderDate: String = ""
    var associatedProducts: List<DigitalTicket> = listOf()
}
