package com.zalderex.app.composables.screens.food

/**
 * Reloads the order; launched from the change-window launcher.
 */
internal suspend fun reloadOrderOnChange(model: FoodOrderViewModel) {
    // Suspends the caller until the model finishes reloading the order.
    model.reloadOrder()
}
