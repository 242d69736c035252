package com.zalderex.app.composables.screens.food

/**
 * Sets [FoodOrderViewModel.isSendingOnMyWay] when the cancel button is tapped.
 */
internal class ShowCancelSheetAction(private val model: FoodOrderViewModel) : () -> Unit {
    override fun invoke() {
        // Same flag that CancelOrderAction and DismissSheetAction reset to false.
        model.isSendingOnMyWay.value = true
    }
}
