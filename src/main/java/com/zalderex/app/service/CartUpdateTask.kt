/*
 * Refreshes the food and ticket carts through CommerceManager.updateCart, running while either
 * commerce feature is enabled and skipping the cart of a disabled one.
 */
package com.zalderex.app.service

import com.zalderex.app.config.Config.Commerce.commerceTicketsEnabled
import com.zalderex.app.config.Config.Commerce.commerceFoodEnabled

class CartUpdateTask : UpdateTask() {
    override val taskName = "cart"
    override val enabled: Boolean = commerceFoodEnabled || commerceTicketsEnabled

    override suspend fun update(manager: CommerceManager): Boolean {
        // Both carts are refreshed even if the first update fails
        var foodResult = true
        var ticketsResult = true
        if (commerceFoodEnabled) {
            foodResult = manager.updateCart(APISessionType.Food)
        }
        if (commerceTicketsEnabled) {
            ticketsResult = manager.updateCart(APISessionType.Tickets)
        }
        // A disabled cart keeps its result true, so only an enabled cart's failure makes the task
        // fail and be retried.
        return foodResult && ticketsResult
    }
}
