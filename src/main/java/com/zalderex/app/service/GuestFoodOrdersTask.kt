/*
 * Refreshes each guest food order whose isFinalStatus is false through UserManager, and polls on
 * defaultTimeout while any guest order is active.
 */
package com.zalderex.app.service

import com.zalderex.app.config.Config.Commerce.defaultTimeout
import com.zalderex.app.config.Config.Commerce.commerceFoodEnabled

class GuestFoodOrdersTask : UpdateTask() {
    override val taskName = "guestFoodOrders"
    override val enabled = commerceFoodEnabled

    override suspend fun update(manager: CommerceManager): Boolean {
        UserManager.guestFoodOrders.filter { it.isFinalStatus == false }.forEach { order ->
            UserManager.updateGuestFoodOrder(order)
        }
        // Success is reported without checking the per-order updates, so lastUpdated advances
        // after every run that does not throw.
        return true
    }

    override val cacheSeconds: Long?
        get() {
            val orders = UserManager.guestFoodOrders
            if (orders.isNotEmpty()) {
                if (orders.any { it.isActive }) {
                    return defaultTimeout
                }
            }
            return null
        }
}
