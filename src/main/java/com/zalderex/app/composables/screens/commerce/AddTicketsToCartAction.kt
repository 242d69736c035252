/*
 * Adds the selected ticket variant quantities to the tickets cart, with no clear request
 * beforehand. On success it opens the cart view in a ModalActivity and finishes the current
 * activity. The add is tracked and the cart refreshed before the outcome is examined, so both run
 * even when the add fails. A failure is stored as the model's error. The submitting flag is reset
 * in finally, so a thrown call error cannot leave it set.
 */
package com.zalderex.app.composables.screens.commerce

import android.content.Context

import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.extensions.activity
import com.zalderex.app.model.api.requestresponse.AddToCartRequest
import com.zalderex.app.service.APIClient
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.Result2

class AddTicketsToCartAction(
    private val model: ProductOrderViewModel,
    private val commerce: CommerceManager,
    private val context: Context
) {
    suspend operator fun invoke() {
        try {
            val endpoint = APIClient.Cart.Add(
                AddToCartRequest.forTickets(ProductOrderViewModel.buildTicketCartItems(model)),
                APISessionType.Tickets
            )
            val result = endpoint.callAsync()
            AnalyticsService.trackEvent(
                AnalyticsEvent.CommerceAddProductsToCart(
                    APISessionType.Tickets,
                    ProductOrderViewModel.analyticsProducts(model),
                    model.totalPrice
                )
            )
            commerce.updateCart(APISessionType.Tickets)
            when (result) {
                is Result2.Success -> {
                    ModalActivity.start(
                        context,
                        ModalRoutes.CartView.route,
                        mapOf("type" to APISessionType.Tickets)
                    )
                    // The safe call skips finishing when the context yields no activity; the modal
                    // has already been started either way.
                    context.activity?.finish()
                }
                is Result2.Failure -> model.error = result.failure
            }
        } finally {
            model.setSubmitting(false)
        }
    }
}
