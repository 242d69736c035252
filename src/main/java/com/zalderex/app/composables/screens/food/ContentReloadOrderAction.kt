/*
 * Reload handler usable as a plain () -> Unit callback. Each call launches its own coroutine, and
 * nothing here blocks a second call while an earlier reload is still running.
 */
package com.zalderex.app.composables.screens.food

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches [FoodOrderViewModel.reloadOrder] in [scope].
 */
internal class ContentReloadOrderAction(
    private val scope: CoroutineScope,
    private val model: FoodOrderViewModel,
) : () -> Unit {
    override fun invoke() {
        scope.launch { model.reloadOrder() }
    }
}
