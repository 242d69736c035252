/*
 * Refreshes account food orders when food is enabled, turning any thrown error into false instead
 * of letting it propagate.
 */
package com.zalderex.app.service

import com.zalderex.app.config.Config

class CommerceUpdateAccountFoodOrdersTask : CommerceUpdateTask() {

    private val enabled = Config.Commerce.foodEnabled

    override val cacheKey: String = "accountFoodOrders"
    override val isEnabled: Boolean = enabled

    override suspend fun fetchUpdate(manager: CommerceManager): Boolean {
        return try {
            UserManager.updateAccountFoodOrders()
            true
        } catch (error: Throwable) {
            false
        }
    }
}
