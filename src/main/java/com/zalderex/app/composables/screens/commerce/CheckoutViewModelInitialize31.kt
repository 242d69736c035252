/*
 * Invokes the view model's getPaymentMethodId with false, suspending until it completes.
 */
package com.zalderex.app.composables.screens.commerce

class CheckoutViewModelInitialize31(private val viewModel: CheckoutViewModel) {
    suspend fun invoke() {
        this@CheckoutViewModelInitialize31.viewModel.getPaymentMethodId(false)
    }
}
