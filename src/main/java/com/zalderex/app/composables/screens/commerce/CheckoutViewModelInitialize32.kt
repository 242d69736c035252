/*
 * Invokes the view model's getDeliveryMethodId with false, suspending until it completes.
 */
package com.zalderex.app.composables.screens.commerce

class CheckoutViewModelInitialize32(private val viewModel: CheckoutViewModel) {
    suspend fun invoke() {
        this@CheckoutViewModelInitialize32.viewModel.getDeliveryMethodId(false)
    }
}
