package com.zalderex.app.service

import com.zalderex.app.config.Config.Commerce.commerceCustomUpdateIntervals
import com.zalderex.app.config.Config.Commerce.commerceDefaultUpdateInterval
import com.zalderex.app.extensions.absoluteMillisecondsToNow

import java.util.Date

/** Signals the CommerceManager needs to update a single resource. */
abstract class UpdateTask {
    // Abstract

    /** The config needs to enable this task. */
    abstract val enabled: Boolean
    /** Name used as the key for custom update intervals. */
    abstract val taskName: String
    /** Asynchronous implementation. */
    abstract suspend fun update(manager: CommerceManager): Boolean

    // Timeout

    /** Overrides the configured update interval when not null. */
    open val cacheSeconds: Long? get() { return null }

    // Tasks

    var lastUpdated: Date? = null

    /**
     * Disabled tasks never run. The first call always runs because lastUpdated is null; after that
     * a run happens only once the interval has passed.
     */
    suspend fun updateIfNeeded(manager: CommerceManager) {
        if (!enabled) {
            return
        }
        lastUpdated?.let { last ->
            val elapsedMilliseconds = last.absoluteMillisecondsToNow
            // Interval priority: the task's cacheSeconds, then a config entry keyed by taskName,
            // then the default.
            val cacheTime = cacheSeconds ?:
                commerceCustomUpdateIntervals[taskName] ?:
                    commerceDefaultUpdateInterval
            if (elapsedMilliseconds <= cacheTime * 1000) {
                return
            }
        }
        // A failed update leaves lastUpdated untouched, so the next call tries again.
        val success = update(manager)
        if (success) {
            lastUpdated = Date()
        }
    }
}
