/*
 * Dismiss handler that only clears the flag; it starts no coroutine and cancels nothing.
 */
package com.zalderex.app.composables.screens.food

/**
 * Resets [FoodOrderViewModel.isSendingOnMyWay].
 */
internal class DismissSheetAction(private val model: FoodOrderViewModel) : () -> Unit {
    override fun invoke() {
        model.isSendingOnMyWay.value = false
    }
}
