/*
 * Finishes a purchase by calling clearUpToMain on the context and then starting ModalActivity at
 * the checkout success route, using the order details and view model held from construction.
 */
package com.zalderex.app.composables.screens.commerce

import android.content.Context
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.extensions.clearUpToMain
import com.zalderex.app.model.api.OrderDetails

internal class PurchaseSuccessLambda(
    private val context: Context,
    private val orderDetails: OrderDetails,
    private val model: CheckoutViewModel,
) {
    suspend operator fun invoke() {
        context.clearUpToMain()
        // The route gets the order id, sent as an empty string when null, and the session type's
        // id.
        ModalActivity.start(
            context = context,
            startingRoute = ModalRoutes.CheckoutSuccess.route,
            startingRouteArgs = mapOf(
                "orderId" to (orderDetails.id ?: ""),
                "type" to model.sessionType.getId(),
            ),
        )
    }
}
