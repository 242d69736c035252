/*
 * Classifies a ticket's state and maps each state to a localized label for Compose UI.
 */
package com.zalderex.app.model.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R

enum class TicketStatus {
    Active,
    Inactive,
    Expired,
    Blocked,
    Upcoming,
    Used,
    Unknown;

    /**
     * Upcoming also counts as active, so callers get future tickets too.
     */
    val isActive: Boolean
        get() = this == Active || this == Upcoming

    /**
     * Callable only inside a composition, since stringResource reads the current resources.
     */
    @Composable
    fun dateLabel(): String {
        val id = when (this) {
            Active, Upcoming -> R.string.label_valid
            Inactive -> R.string.label_starts
            Expired -> R.string.label_expired
            Blocked -> R.string.label_blocked
            Used -> R.string.self_exclusion_ticket_supplement_submitted_title
            Unknown -> R.string.label_na
        }
        return stringResource(id)
    }
}
