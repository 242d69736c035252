package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.extensions.getLocalized
import com.zalderex.app.model.api.OrderDetails
import com.zalderex.app.model.api.Ticket
import com.zalderex.app.model.api.requestresponse.AccountTicketRequest
import com.zalderex.app.utils.Errors
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * A null ticket list and an empty ticket list throw the same error. Otherwise the tickets are
 * appended to guestTickets, not swapped in.
 */
fun UserManager.addOrderTickets(orderDetails: OrderDetails) {
    // 2131820699 is a string resource id
    val details = orderDetails.tickets?.map { it.toTicket(orderDetails) }
        ?: throw APIErrorBackend(2131820699.getLocalized())
    if (details.isNotEmpty()) {
        guestTickets += details
    } else {
        throw APIErrorBackend(2131820699.getLocalized())
    }
}

// calls account/ticket endpoint in server
suspend fun UserManager.updateTickets(forceRefresh: Boolean): Result<List<Ticket>> {
    // Without entitlements the server is not called, and accountTickets keeps its old value.
    if (!hasEntitlements()) return Result.Success(listOf())

    // isEligible stays true only while the request is in flight.
    isEligible = true
    // Suspends until the endpoint's callback hands back its response.
    val result = suspendCancellableCoroutine { continuation ->
        AccountTicketEndpoint(
            AccountTicketRequest(forceRefresh = forceRefresh),
            "account/ticket",
            object : TypeReference<List<Ticket>>() {},
            APISessionType.Any,
            APIMethod.Get,
            null,
            208
        ).call { response -> continuation.resume(response) }
    }
    isEligible = false

    return when (result) {
        is Result.Failure -> Result.Failure(result.failure)
        is Result.Success -> {
            // A success with no body counts as a failure, so accountTickets is only overwritten by
            // a real list.
            val res = result.value ?: return Result.Failure(APIErrorSystem(Errors.API.UnexpectedResponse))
            accountTickets = res
            Result.Success(res)
        }
    }
}
