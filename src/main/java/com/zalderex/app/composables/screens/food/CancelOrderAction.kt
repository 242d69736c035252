/*
 * Order-cancel handler that can be passed wherever a plain () -> Unit callback is expected.
 */
package com.zalderex.app.composables.screens.food

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Resets [FoodOrderViewModel.isSendingOnMyWay] and cancels the order.
 */
internal class CancelOrderAction(
    private val model: FoodOrderViewModel,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        model.isSendingOnMyWay.value = false
        // The flag reset above happens synchronously, so the flag is already false while
        // cancelOrder is still suspended in this coroutine.
        scope.launch { model.cancelOrder() }
    }
}
