/*
 * Clears the server-side food cart by building the Cart.Clear endpoint for the Food session type
 * and calling callAsync, ignoring any response.
 */
package com.zalderex.app.composables.views.shared

import com.zalderex.app.model.api.requestresponse.ClearCartRequest
import com.zalderex.app.model.api.requestresponse.ClearCartResponse
import com.zalderex.app.service.APIClient
import com.zalderex.app.service.APIEndpoint
import com.zalderex.app.service.APISessionType

suspend fun clearFoodCart() {
    val endpoint: APIEndpoint<ClearCartRequest, ClearCartResponse> = APIClient.Cart.Clear(
        type = APISessionType.Food
    )

    endpoint.callAsync()
}
