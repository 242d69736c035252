/*
 * Refreshes the food and tickets carts through the manager, and is enabled when either feature is
 * on; a disabled side counts as updated.
 */
package com.zalderex.app.service

import com.zalderex.app.config.Config

class CommerceUpdateCartTask : CommerceUpdateTask() {

    private val enabled = Config.Commerce.foodEnabled || Config.Commerce.ticketsEnabled

    override val cacheKey: String = "cart"
    override val isEnabled: Boolean = enabled

    override suspend fun fetchUpdate(manager: CommerceManager): Boolean {
        // Both carts are updated even if the first update fails
        val foodUpdated = if (Config.Commerce.foodEnabled) manager.updateCart(APISessionType.Food) else true
        // Example: with food disabled and the tickets update failing, the result is true && false,
        // so the task reports false.
        val ticketsUpdated = if (Config.Commerce.ticketsEnabled) manager.updateCart(APISessionType.Tickets) else true
        return foodUpdated && ticketsUpdated
    }
}
