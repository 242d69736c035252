/*
 * Refreshes the product cache for the configured default tags when ticket commerce is enabled,
 * reporting whether the fetch succeeded.
 */
package com.zalderex.app.service

import com.zalderex.app.config.Config.Commerce.commerceTicketsEnabled

class ProductsUpdateTask : UpdateTask() {
    override val taskName = "products"
    override val enabled: Boolean = commerceTicketsEnabled

    override suspend fun update(manager: CommerceManager): Boolean {
        // An empty receiver makes fetchProductsForTags use only commerceDefaultTags, which also
        // forms the cache key.
        val result = with(manager) { emptyList<String>().fetchProductsForTags() }
        return when (result) {
            is Result2.Success -> {
                true
            }
            is Result2.Failure -> {
                false
            }
        }
    }
}
