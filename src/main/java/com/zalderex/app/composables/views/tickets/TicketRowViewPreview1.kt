/*
 * Renders each ticket group, in list order, as a TicketRowView inside a vertically scrolling
 * Column. rememberScrollState keeps the scroll position across recompositions, and every row is
 * composed at once.
 */
package com.zalderex.app.composables.views.tickets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalderex.app.model.api.TicketGroup

@Composable
internal fun TicketRowViewPreviewContent(tickets: List<TicketGroup>) {
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        for (group in tickets) {
            TicketRowView(group)
        }
    }
}
