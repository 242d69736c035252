/*
 * Builds mock tickets from the current context and passes the Tickets tab to groupedAndSortedFor.
 * It then shows the resulting groups through TicketRowViewPreviewContent inside
 * ContextsForPreview.
 */
package com.zalderex.app.composables.views.tickets

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.api.Ticket
import com.zalderex.app.model.api.groupedAndSortedFor
import com.zalderex.app.model.mock.mock

@Composable
fun TicketRowViewPreview() {
    val groups = Ticket.mock(LocalContext.current).groupedAndSortedFor(TicketsAndPassesTabs.Tickets)
    ContextsForPreview {
        TicketRowViewPreviewContent(groups)
    }
}
