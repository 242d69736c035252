/*
 * Wraps the account's ticket orders in one list, empty by default.
 */
package com.dalvino.parkguide.model.api

class AccountTickets {
    var orders: List<AccountTicketsOrder> = listOf()
}
