/*
 * Refreshes the "products" cache entry through the commerce manager when tickets are enabled, and
 * reports whether the fetch succeeded as a Boolean.
 */
package com.zalderex.app.service

import com.zalderex.app.config.Config

class CommerceProductsUpdateTask : CommerceUpdateTask() {

    private val enabled = Config.Commerce.ticketsEnabled

    override val cacheKey: String = "products"
    override val isEnabled: Boolean = enabled

    override suspend fun fetchUpdate(manager: CommerceManager): Boolean {
        // The manager-scoped extension runs on an empty tag list; any Success maps to true and any
        // Failure to false.
        val result = with(manager) { emptyList<String>().fetchProductsForTags() }
        return when (result) {
            is ApiResult.Success -> true
            is ApiResult.Failure -> false
        }
    }
}
