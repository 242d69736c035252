/*
 * Defines the three tabs of the tickets and passes screen and maps each tab to its localized
 * title, analytics name, ticket type and empty-state copy. The composable members resolve string
 * resources, so they can only be called during composition, while the getters can be used
 * anywhere. Only Passes has an empty-state action and call-to-action text. The other tabs return
 * null for both, so callers must handle a missing action and button.
 */
package com.zalderex.app.composables.views.tickets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.model.Action
import com.zalderex.app.model.api.TicketType

enum class TicketsAndPassesTabs : TicketsTabLabel {
    Tickets,
    Passes,
    AddOns;

    /**
     * Returns the tab itself, so each tab acts as its own identifier.
     */
    val id
        get() = this

    @Composable
    override fun title(): String? = when (this) {
        Tickets -> stringResource(R.string.tickets_and_passes_view_ticket)
        Passes -> stringResource(R.string.tickets_and_passes_view_passes)
        AddOns -> stringResource(R.string.tickets_and_passes_view_addon)
    }

    /**
     * These are fixed English strings, independent of the localized titles, so analytics values
     * stay the same across languages.
     */
    override val nameForAnalytics
        get() = when (this) {
            Tickets -> "Tickets"
            Passes -> "Passes"
            AddOns -> "Add-ons"
        }

    val ticketType
        get() = when (this) {
            Tickets -> TicketType.Ticket
            Passes -> TicketType.Pass
            AddOns -> TicketType.AddOn
        }

    @Composable
    fun emptyTitle() = when (this) {
        Tickets -> stringResource(R.string.empty_state_headline_view_ticket)
        Passes -> stringResource(R.string.empty_state_headline_view_passes)
        AddOns -> stringResource(R.string.empty_state_headline_view_addon)
    }

    @Composable
    fun emptyText() = when (this) {
        Tickets -> stringResource(R.string.supporting_copy_to_empty_state_view_ticket)
        Passes -> stringResource(R.string.supporting_copy_to_empty_state_view_passes)
        AddOns -> stringResource(R.string.empty_state_to_view_addon)
    }

    val emptyAction
        get() = when (this) {
            Passes -> Action(Action.ActionType.LinkPasses)
            else -> null
        }

    @Composable
    fun emptyCTA() = if (this == Passes) {
        stringResource(R.string.call_to_action_prompt_view_passes)
    } else {
        null
    }
}
