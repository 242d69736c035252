/*
 * Throttles background account refreshes: syncIfNeeded calls UserManager only when the seconds
 * since the last recorded sync exceed a configured integer resource, then records the current
 * time.
 */
package com.zalderex.app.service

import com.zalderex.app.R
import com.zalderex.app.extensions.absoluteSecondsToNow
import com.zalderex.app.extensions.intResource
import java.time.ZonedDateTime

enum class UserManagerSyncType {
    Account;

    private val secondsSinceLastSync:  Long
        get() = lastSync[this]?.absoluteSecondsToNow ?: Long.MAX_VALUE

    private val shouldSync: Boolean get() {
        val secondsSinceLastSync = secondsSinceLastSync

        return when (this) {
            Account -> secondsSinceLastSync > R.integer.config_ticketForceReloadThrottling.intResource
        }
    }

    fun sync(userManager: UserManager) {
        when (this) {
            Account -> userManager.refreshTicketsInBackground()
        }
    }

    fun syncIfNeeded(userManager: UserManager) {
        if (shouldSync) {
            sync(userManager)
            lastSync[this] = ZonedDateTime.now()
        }
    }

    companion object {
        /**
         * Each type starts stamped with the time of first access, so the first syncIfNeeded after
         * launch waits out the full throttle instead of syncing at once.
         */
        private val lastSync: MutableMap<UserManagerSyncType, ZonedDateTime> by lazy { UserManagerSyncType.values().associateWithTo(mutableMapOf()) { ZonedDateTime.now() } }
    }
}
