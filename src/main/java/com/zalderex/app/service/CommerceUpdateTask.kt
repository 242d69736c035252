/*
 * Gates commerce fetches behind a per-key cache lifetime: subclasses supply the key, an enabled
 * flag and fetchUpdate, and updateIfNeeded runs the fetch only when it is due.
 */
package com.zalderex.app.service

import com.zalderex.app.config.Config
import com.zalderex.app.extensions.absoluteMillisecondsToNow
import java.util.Date

abstract class CommerceUpdateTask {
    var lastUpdated: Date? = null

    abstract val cacheKey: String
    abstract val isEnabled: Boolean

    abstract suspend fun fetchUpdate(commerceManager: CommerceManager): Boolean

    suspend fun updateIfNeeded(commerceManager: CommerceManager) {
        // Fetch when never updated or when the cache lifetime for this key has run out
        if (isEnabled &&
            (lastUpdated == null || lastUpdated!!.absoluteMillisecondsToNow > (1000 * (Config.Commerce.cacheSecondsByKey.get(cacheKey) ?: Config.Commerce.defaultCacheSeconds)))
        ) {
            // A failed fetch leaves lastUpdated unchanged, so the next call tries again.
            if (fetchUpdate(commerceManager)) {
                lastUpdated = Date()
            }
        }
    }
}
