/*
 * Lifecycle status of an entitlement, mapped to a localized label, the tab it appears in and a
 * sort rank.
 */
package com.zalderex.app.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.zalderex.app.R
import com.zalderex.app.composables.screens.entitlements.EntitlementsTabs

enum class EntitlementStatus {
    Current, Upcoming, Unavailable, Unknown;

    @Composable
    fun name(): String =
        when (this) {
            Current -> stringResource(R.string.active)
            Upcoming -> stringResource(R.string.upcoming)
            Unavailable -> stringResource(R.string.unavailable)
            Unknown -> stringResource(R.string.not_available)
        }

    /**
     * Unknown has no tab of its own and is shown under Current.
     */
    val tabForStatus: EntitlementsTabs
        get() = when (this) {
            Current -> EntitlementsTabs.Current
            Upcoming -> EntitlementsTabs.Upcoming
            Unavailable -> EntitlementsTabs.Unavailable
            Unknown -> EntitlementsTabs.Current
        }

    /**
     * Lower ranks sort first: Current 0, Upcoming 1, Unavailable 2, Unknown 3.
     */
    val sortOrder: Int
        get() = when (this) {
            Current -> 0
            Upcoming -> 1
            Unavailable -> 2
            Unknown -> 3
        }
}
