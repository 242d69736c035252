/*
 * Adds the chosen entitlement quantities to the entitlements cart and then opens checkout. A clear
 * request goes out first. Then one add request carries every entitlement whose quantity is above
 * zero. The add is tracked for analytics and the cart is refreshed through CommerceManager. Only
 * then does the result decide between navigating to checkout and storing the error on the model.
 * The submitting flag is reset whatever happens.
 */
package com.zalderex.app.composables.screens.commerce

import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.extensions.replaceArgs
import com.zalderex.app.model.api.requestresponse.AddToCartRequest
import com.zalderex.app.service.APIClient
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.Result2

class AddEntitlementsToCartAction(
    private val model: ProductOrderViewModel,
    private val commerce: CommerceManager,
    private val nav: HFENav
) {
    suspend operator fun invoke() {
        try {
            val clearEndpoint = APIClient.Cart.Clear(APISessionType.Entitlements)
            // The clear result is not inspected, so the add request is sent whether or not the
            // clear succeeded.
            clearEndpoint.callAsync()
            val addEndpoint = APIClient.Cart.Add(AddToCartRequest.forEntitlementRedemption(ProductOrderViewModel.buildEntitlementCartItems(model)), APISessionType.Entitlements)
            val result = addEndpoint.callAsync()
            // Tracking and the cart refresh run on both success and failure, before the result is
            // looked at.
            AnalyticsService.trackEvent(AnalyticsEvent.CommerceAddProductsToCart(APISessionType.Entitlements, ProductOrderViewModel.analyticsProducts(model), model.totalPrice))
            commerce.updateCart(APISessionType.Entitlements)
            when (result) {
                is Result2.Success -> nav.navigate(ModalRoutes.Checkout.route.replaceArgs(mapOf("type" to APISessionType.Entitlements.getId())))
                is Result2.Failure -> model.error = result.failure
            }
        } finally {
            // Because this runs in finally, the flag is also reset when a call throws.
            model.setSubmitting(false)
        }
    }
}
