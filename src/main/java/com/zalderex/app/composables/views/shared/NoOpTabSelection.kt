package com.zalderex.app.composables.views.shared

import com.zalderex.app.composables.views.tickets.TicketsAndPassesTabs

// Preview-only selection handler; selection changes are ignored.
internal object NoOpTabSelection : (TicketsAndPassesTabs) -> Unit {
    /**
     * Intentionally empty, because the preview has no state to update.
     */
    override fun invoke(tab: TicketsAndPassesTabs) {
    }
}
