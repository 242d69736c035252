/*
 * Place-order callback that launches a coroutine in the given scope; the coroutine flags the model
 * as placing an order and then calls placeOrder with the context.
 */
package com.zalderex.app.composables.screens.commerce

import android.content.Context
import com.zalderex.app.composables.navigation.HFENav
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CheckoutViewOpenAction(
    private val scope: CoroutineScope,
    private val model: CheckoutViewModel,
    private val nav: HFENav,
    private val context: Context,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            // The flag is set before placeOrder is called.
            model.isPlacingOrder.value = true

            model.placeOrder(context)
        }
    }
}
