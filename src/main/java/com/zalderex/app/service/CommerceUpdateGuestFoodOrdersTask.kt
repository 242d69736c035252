/*
 * Refreshes each guest food order that is not yet in a final status, when food is enabled.
 */
package com.zalderex.app.service

import com.zalderex.app.config.Config

class CommerceUpdateGuestFoodOrdersTask : CommerceUpdateTask() {

    private val enabled = Config.Commerce.foodEnabled

    override val cacheKey: String = "guestFoodOrders"
    override val isEnabled: Boolean = enabled

    override suspend fun fetchUpdate(manager: CommerceManager): Boolean {
        UserManager.guestFoodOrders().filterNot { it.isFinalStatus }.forEach {
            UserManager.updateGuestFoodOrder(it)
        }
        // Always reports true; an exception from an update leaves the loop and skips the remaining
        // orders.
        return true
    }
}
