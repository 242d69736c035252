/*
 * Renders a compact row for one ticket: a 12dp icon and an uppercased status label, both tinted
 * with the ticket's date icon color, then a plain date string at body size. The preview builds
 * mock tickets, groups them for the Tickets tab, picks one group at random and shows its first
 * ticket with that ticket's validity string as the date.
 */
package com.zalderex.app.composables.views.tickets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.bodySize10
import app.media.captionSize10
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.api.Ticket
import com.zalderex.app.model.api.groupedAndSortedFor
import com.zalderex.app.model.mock.mock

@Composable
fun TicketStatusDateRow(
    ticket: Ticket,
    date: String?
) {
    val typography = MaterialTheme.typography

    Row(
        horizontalArrangement = Arrangement.spacedBy(space = 3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FontIcon(
            ticket.dateIcon,
            size = 12.dp,
            color = ticket.dateIconColor()
        )

        // The label is uppercased here whatever case dateLabel returns, and it reuses the icon's
        // color so the two read as one status marker.
        Text(
            text = ticket.dateLabel().uppercase(),
            style = typography.captionSize10(),
            color = ticket.dateIconColor()
        )

        // A null date renders as an empty Text, so the icon and label still show.
        Text(
            text = date ?: "",
            style = typography.bodySize10()
        )
    }
}

@Preview
@Composable
fun TicketStatusDateRowViewPreview() {
    val context = LocalContext.current
    val ticketOrPass = Ticket.mock(context)
        .groupedAndSortedFor(TicketsAndPassesTabs.Tickets)
        .random()
        .tickets
        .first()

    ContextsForPreview {
        TicketStatusDateRow(
            ticket = ticketOrPass,
            date = ticketOrPass.validityString)
    }
}
