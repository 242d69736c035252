/*
 * Refreshes the account food orders held by UserManager as an update task, and shortens its
 * interval to defaultTimeout while any of those orders is active.
 */
package com.zalderex.app.service

import com.zalderex.app.config.Config.Commerce.defaultTimeout
import com.zalderex.app.config.Config.Commerce.commerceFoodEnabled

class AccountFoodOrdersTask : UpdateTask() {
    override val taskName = "accountFoodOrders"
    override val enabled = commerceFoodEnabled

    override suspend fun update(manager: CommerceManager): Boolean {
        // Any exception from the refresh becomes false, so updateIfNeeded leaves lastUpdated
        // unchanged and retries on the next sync.
        return try {
            UserManager.updateAccountFoodOrders()
            true
        } catch (e: Throwable) {
            false
        }
    }

    override val cacheSeconds: Long?
        get() {
            val orders = UserManager.accountFoodOrders
            if (orders.isNotEmpty()) {
                if (orders.any { it.isActive }) {
                    return defaultTimeout
                }
            }
            // Returning null lets the custom or default configured interval apply instead.
            return null
        }
}
