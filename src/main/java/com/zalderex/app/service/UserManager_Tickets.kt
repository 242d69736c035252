/*
 * Extension functions on UserManager that keep its ticket lists in step with the backend. One
 * converts a finished order's tickets and puts them in front of UserManager.tickets, throwing a
 * localized backend error when the order has none. The other suspends on the callback-based
 * account tickets request, raises isLoading around it and stores a successful result in
 * savedTickets.
 */
package com.zalderex.app.service

import com.zalderex.app.extensions.localized
import com.zalderex.app.model.api.OrderDetails
import com.zalderex.app.model.api.Ticket
import com.zalderex.app.model.api.requestresponse.AccountTicketRequest
import com.zalderex.app.utils.Errors
import com.zalderex.app.R
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

fun UserManager.addTicketsFromOrder(orderDetails: OrderDetails) {
    // Local factory, so the null-tickets case and the empty-list case throw the same localized
    // error.
    fun ticketException() = APIErrorBackend(R.string.commerce_checkout_guest_fetch_tickets_error.localized)

    orderDetails.tickets?.let {
        val tickets = it.map { orderDetailsTicket ->
            orderDetailsTicket.toTicket(orderDetails)
        }

        if(tickets.isEmpty()) {
            throw ticketException()
        }

        // The order's tickets go first: with order tickets [C] and existing [A, B], the result is
        // [C, A, B].
        UserManager.tickets = tickets + UserManager.tickets
    } ?: throw ticketException()
}

suspend fun UserManager.updateTickets(bypassCache: Boolean): ApiResult<List<Ticket>, APIError> {
    // When this check returns early, the caller gets an empty success with no request sent and
    // isLoading left unchanged.
    if (isLoggedIn == false) return ApiResult.Success(listOf())

    isLoading = true
    val response = suspendCancellableCoroutine<ApiResult<List<Ticket>, APIError>> { continuation ->
        APIClient.Account.Tickets(
            AccountTicketRequest(
                bypassCache = bypassCache
            )
        ).execute {
            // The callback's ApiResult becomes the value of the suspended call as it is.
            continuation.resume(it)
        }
    }
    isLoading = false

    return when (response) {
        is ApiResult.Error -> ApiResult.Error(response.error)
        is ApiResult.Success -> {
            val tickets: List<Ticket>? = response.value
            // A success with a null value becomes an UnexpectedResponse system error, and
            // savedTickets keeps its old value.
            if (tickets != null) {
                savedTickets = tickets
                ApiResult.Success(tickets)
            } else {
                ApiResult.Error(APIErrorSystem(Errors.API.UnexpectedResponse))
            }
        }
    }
}
