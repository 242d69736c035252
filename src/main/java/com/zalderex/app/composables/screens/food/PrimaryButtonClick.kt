package com.zalderex.app.composables.screens.food

import com.zalderex.app.composables.navigation.HFENav
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler of the primary button: runs the model's action in [scope].
 */
internal class PrimaryButtonClick(
    private val scope: CoroutineScope,
    private val model: FoodOrderViewModel,
    private val nav: HFENav
) : () -> Unit {
    override fun invoke() {
        // Launching keeps the click handler non-blocking, since invoke cannot suspend; the action
        // runs later in scope.
        scope.launch {
            model.sayOnMyWay(scope, nav)
        }
    }
}
