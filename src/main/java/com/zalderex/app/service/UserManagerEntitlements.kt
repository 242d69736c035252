/*
 * Loads entitlement products from product/entitlement over a ticket session, stores the products
 * and the entitlements derived from them on the UserManager, and returns those entitlements; it
 * returns an empty list when the user has none, the body is missing or the call fails.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.Entitlement
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.EntitlementProduct
import com.zalderex.app.model.getAllEntitlements
import com.zalderex.app.model.api.requestresponse.EntitlementRequest
import logging.logError

internal suspend fun updateEntitlements(manager: UserManager): List<List<Entitlement>> {
    // Without entitlements no request is made and isLoadedState is not touched.
    if (!manager.hasEntitlements) {
        return emptyList()
    }

    // Set only around the request and reset right after it returns, before the result is examined,
    // so it is reset on failure too.
    manager.isLoadedState.value = true

    val endpoint = EntitlementsEndpoint(
        EntitlementRequest(),
        "product/entitlement",
        object : TypeReference<APIResponse<List<EntitlementProduct>>>() {},
        APISessionType.Tickets,
        APIMethod.Get,
    )

    val result = endpoint.callAsync()
    manager.isLoadedState.value = false

    when (result) {
        is Result2.Success -> {
            return result.value?.let {
                manager.entitlementProducts = it
                manager.entitlements = it.getAllEntitlements()
                manager.entitlements
            } ?: run {
                emptyList()
            }
        }

        is Result2.Failure -> {
            logError(result.failure)
            return emptyList()
        }
    }
}
