/*
 * Extends UserManager with ticket storage: one function turns an order's tickets into guest
 * tickets, the other fetches account tickets from the server. The fetch suspends on a
 * callback-based endpoint call, then caches a successful list in accountTickets and returns it as
 * a Result2.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.extensions.localized
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.OrderDetails
import com.zalderex.app.model.api.Ticket
import com.zalderex.app.model.api.requestresponse.AccountTicketRequest
import com.zalderex.app.utils.Errors
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Throws the same backend error whether the order's tickets are null or empty, so guestTickets
 * only ever grows by a non-empty batch.
 */
fun UserManager.addOrderTickets(orderDetails: OrderDetails) {
    // 2131820699 is a string resource id
    val details = orderDetails.tickets?.map { it.toTicket(orderDetails) }
        ?: throw APIErrorBackend(2131820699.localized)
    if (details.isNotEmpty()) {
        guestTickets += details
    } else {
        throw APIErrorBackend(2131820699.localized)
    }
}

// calls account/ticket endpoint in server
suspend fun UserManager.updateTickets(forceRefresh: Boolean): Result2<List<Ticket>, APIError> {
    // Without entitlements this returns an empty success with no request, leaving isLoading and
    // accountTickets untouched.
    if (!hasEntitlements) return Result2.Success(listOf())

    // isLoading stays true only while the request is in flight.
    isLoading = true
    // Bridges the callback API to a coroutine: suspension ends when the endpoint's callback
    // delivers its Result2.
    val result = suspendCancellableCoroutine { continuation ->
        GenericApiEndpointI(
            AccountTicketRequest(forceReload = forceRefresh),
            "account/ticket",
            APIClientAccountTickets1(),
            APISessionType.Any,
            APIMethod.Get,
        ).call { response -> continuation.resume(response) }
    }
    isLoading = false

    return when (result) {
        is Result2.Failure -> Result2.Failure(result.failure)
        is Result2.Success -> {
            // A success with a null value is reported as an unexpected-response system error and
            // leaves the cached tickets unchanged.
            val res = result.value ?: return Result2.Failure(APIErrorSystem(Errors.API.UnexpectedResponse))
            accountTickets = res
            Result2.Success(res)
        }
    }
}
