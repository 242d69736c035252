package com.zalderex.app.composables.screens.tickets

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalderex.app.R
import com.zalderex.app.composables.views.tickets.TicketsAndPassesTabs
import com.zalderex.app.model.api.Ticket
import com.zalderex.app.model.api.groupedAndSortedFor
import com.zalderex.app.model.mock.mock

/**
 * ComposableSingletons class
 *
 * Represents a set of composable singleton functions for the UI.
 */
object ComposableSingletons {
    /** Composable lambdas used in the ticket group view. */
    object TicketGroupViewKt {
        /** Composable lambda for the ticket group button label. */
        @JvmField
        val buttonLabelLambda =
            @Composable { _: RowScope ->
                Text(text = stringResource(R.string.share_button))
            }

        /** Composable lambda for the ticket group title text. */
        @JvmField
        val titleTextLambda =
            @Composable {
                // Unlike the button label, which receives a RowScope it ignores, the title and
                // subtitle lambdas take no scope parameter.
                Text(text = stringResource(R.string.ticket_group_title))
            }

        /** Composable lambda for the ticket group subtitle text. */
        @JvmField
        val subtitleTextLambda =
            @Composable {
                Text(text = stringResource(R.string.ticket_group_subtitle))
            }

        /** Composable lambda for the ticket group content, built from mock tickets. */
        @JvmField
        val ticketGroupContentLambda =
            @Composable {
                // 15.dp padding on every side, with children stacked from the top-start corner.
                Column(
                    modifier = Modifier.padding(15.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // LocalContext.current can only be read during composition, so the ticket list
                    // is built inside this lambda, on each composition of it, rather than held by
                    // the singleton.
                    TicketGroupView(
                                Ticket.mock(LocalContext.current)
                                    .groupedAndSortedFor(TicketsAndPassesTabs.Tickets)
                            .first().tickets
                        .mapNotNull { it.id }
                    )
                }
            }
    }

    /** Composable lambdas used in the tickets and passes view. */
    object TicketsAndPassesViewKt {
        /** Composable lambda for the animated content of tickets and passes. */
        @JvmField
        val animatedContentLambda =
            @Composable { _: AnimatedContentScope, tab: TicketsAndPassesTabs ->
                TicketsListView(tab)
            }

        /** Composable lambda for the tickets and passes content. */
        @JvmField
        val ticketsAndPassesContentLambda =
            @Composable {
                // Takes no parameters, so nothing from the caller reaches TicketsAndPassesView.
                TicketsAndPassesView()
            }
    }
}
