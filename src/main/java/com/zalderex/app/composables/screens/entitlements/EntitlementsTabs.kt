/*
 * Defines the three tabs of the entitlements screen and gives each one its code, analytics name,
 * localized texts and the EntitlementStatus it maps to. A tab can be restored from its code with
 * findByCode, and its status can be read to pick entitlements. Grouped entitlements are then split
 * into two sections, each labelled by the matching section title function. The Composable
 * functions read string resources, so they work only inside composition.
 */
package com.zalderex.app.composables.screens.entitlements

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.composables.views.tickets.TicketsTabLabel
import com.zalderex.app.model.Entitlement
import com.zalderex.app.model.EntitlementStatus
import com.zalderex.app.model.actionRequired

enum class EntitlementsTabs : TicketsTabLabel {
    Current,
    Upcoming,
    Unavailable;

    /**
     * The id is the tab value itself, not a separate key.
     */
    val id: EntitlementsTabs get() = this
    /**
     * These lowercase codes are what findByCode compares against, with an exact match.
     */
    val code: String
        get() = when (this) {
            Current -> "current"
            Upcoming -> "upcoming"
            Unavailable -> "unavailable"
        }

    companion object {
        /**
         * For example, "upcoming" gives Upcoming, while "Upcoming", a null code or an unknown code
         * gives null.
         */
        fun findByCode(code: String?): EntitlementsTabs? {
            return entries.firstOrNull { tab -> tab.code == code }
        }
    }

    /**
     * These names are fixed in English and do not change with the locale, unlike title().
     */
    override val nameForAnalytics: String
        get() = when (this) {
            Current -> "Current"
            Upcoming -> "Upcoming"
            Unavailable -> "Unavailable"
        }

    @Composable
    override fun title(): String {
        return when (this) {
            Current -> stringResource(R.string.tab_tickets_current)
            Upcoming -> stringResource(R.string.tab_tickets_upcoming_tab_title)
            Unavailable -> stringResource(R.string.tab_tickets_unavailable)
        }
    }

    @Composable
    fun firstSectionTitle(): String? = when (this) {
        Current -> stringResource(R.string.tab_tickets_attending)
        Upcoming -> stringResource(R.string.tab_tickets_upcoming_purchases)
        Unavailable -> null
    }

    @Composable
    fun secondSectionTitle(): String? = when (this) {
        Current -> stringResource(R.string.tab_tickets_current_purchases)
        Upcoming -> stringResource(R.string.tab_tickets_current_purchases_no_longer_valid)
        Unavailable -> null
    }

    // Groups that need action are shown in the second section instead of the first.
    fun firstSectionEntitlements(entitlements: List<List<Entitlement>>): List<List<Entitlement>> = when (this) {
        // For Current and Upcoming, the two section functions split the groups between them, so
        // every group goes to exactly one section and keeps its order.
        Current, Upcoming -> entitlements.filter { !it.actionRequired }
        // Unavailable puts every group, unfiltered, into a single section.
        Unavailable -> entitlements
    }

    /**
     * This returns null rather than an empty list for Unavailable, so "no second section" differs
     * from "an empty second section".
     */
    fun secondSectionEntitlements(entitlements: List<List<Entitlement>>): List<List<Entitlement>>? = when (this) {
        Current, Upcoming -> entitlements.filter { it.actionRequired }
        Unavailable -> null
    }

    @Composable
    fun emptyText(): String {
        return when (this) {
            Current -> stringResource(R.string.tab_tickets_current_empty_screen_text)
            Upcoming -> stringResource(R.string.tab_tickets_upcoming_empty_screen_text)
            Unavailable -> stringResource(R.string.tab_tickets_unavailable_empty_screen_text)
        }
    }

    @Composable
    fun emptyTitle(): String {
        return when (this) {
            Current -> stringResource(R.string.tab_tickets_current_empty_screen_title)
            Upcoming -> stringResource(R.string.tab_tickets_upcoming_empty_screen_title)
            Unavailable -> stringResource(R.string.tab_tickets_unavailable_empty_screen_title)
        }
    }

    /**
     * Each tab maps one-to-one to the EntitlementStatus with the same name.
     */
    val entitlementType: EntitlementStatus
        get() = when (this) {
            Current -> EntitlementStatus.Current
            Upcoming -> EntitlementStatus.Upcoming
            Unavailable -> EntitlementStatus.Unavailable
        }
}
