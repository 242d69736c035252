/*
 * Renders a content module that shows the user's ticket groups followed by up to two
 * call-to-action buttons. ModuleTicketsAndPassesView reads the session, app info and position from
 * composition locals. It groups and filters the session's tickets and takes the module's first
 * content list, then draws an optional header, either the tickets or an empty-state text, and the
 * buttons. ModuleTicketsAndPassesViewTickets shows one full-width card for a single group, or a
 * snapping horizontal row for several. Each card is drawn by ModuleTicketsAndPassesSmallTicketView
 * from its group's first ticket and opens that group when tapped.
 */
@file:JvmName("ModuleTicketsAndPassesViewKt")

package com.zalderex.app.composables.views.shared.modules

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.bodySize15
import app.media.headerSize10
import app.media.labelSize12
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.composables.views.tickets.TicketCardStackType
import com.zalderex.app.composables.views.tickets.TicketCardStackView
import com.zalderex.app.extensions.conditional
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.ContentModule
import com.zalderex.app.model.api.TicketGroup
import com.zalderex.app.model.api.filteredGroupedAndSortedForModule
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalUser

/**
 * Draws one ticket-group card: the first ticket's date and name on the left and a compact stack
 * showing how many tickets the group holds on the right. The group must hold at least one ticket.
 * The single flag chooses between a full-width card and a fixed-size card for the horizontal row.
 */
@Composable
fun ModuleTicketsAndPassesSmallTicketView(
    ticket: TicketGroup,
    single: Boolean,
    modifier: Modifier = Modifier,
) {
    // The first ticket supplies the date, name and colours for the whole group; first() throws on
    // an empty ticket list.
    val firstTicket = ticket.tickets.first()
    val typography = MaterialTheme.typography

    // The outer padding and shadow come before the clip, and the white background and 10dp inner
    // padding come after it. Size depends on single: full width at 76dp height, or a fixed 250 by
    // 76dp card.
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .padding(top = 3.dp, bottom = 15.dp)
            .conditional(single) { fillMaxWidth().height(76.dp) }
            .conditional(!single) { size(250.dp, 76.dp) }
            .drawShadow(color = Color.Gray, alpha = 0.5f, blurRadius = 4.dp, offsetX = 1.dp, offsetY = 2.dp)
            .clip(shape = RoundedCornerShape(4.dp))
            .background(color = Color.White, shape = RectangleShape)
            .padding(10.dp)
    ) {
        // Weight 1f lets the text column take whatever width the card stack view leaves over.
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            // The relevant date is inserted into the localized format string; a null date inserts
            // an empty string.
            Text(
                text = String.format(stringResource(R.string.module_tickets_and_passes_ticket_date_text), (firstTicket.relevantDateString ?: "")),
                style = typography.headerSize10()
            )
            // Long names are cut off after two lines so the card keeps its fixed 76dp height.
            Text(
                text = firstTicket.displayName ?: "",
                maxLines = 2,
                style = typography.labelSize12()
            )
        }

        // The stack shows the number of tickets in the group, tinted with the first ticket's card
        // and icon colours.
        TicketCardStackView(
            total = ticket.tickets.count(),
            cardColor = firstTicket.cardBgColor(),
            iconColor = firstTicket.cardIconColor(),
            type = TicketCardStackType.Compact
        )
    }
}

@Composable
fun ModuleTicketsAndPassesView(module: ContentModule) {
    val session = LocalUser.current
    val info = LocalInfo.current
    val position = LocalPositionManager.current
    // A null ticket list becomes an empty list, so a session without tickets follows the
    // empty-state path.
    val ticketGroups: List<TicketGroup> = session.tickets.orEmpty().filteredGroupedAndSortedForModule()
    val paddingNum = dimensionResource(R.dimen.padding_standard)
    val typography = MaterialTheme.typography

    // Only the module's first content list is used; if the module has none, nothing is drawn at
    // all.
    module.contentLists?.firstOrNull()?.let { list ->
        val items = list.items?.filter { obj ->
            obj.meetsFilterCriteria(info, position, session)
        } ?: emptyList()

        // Buttons are Standard size when there are no tickets and Small when tickets are shown
        // above them.
        val buttonSize = when {
            ticketGroups.isEmpty() -> HFEButtonSize.Standard
            else -> HFEButtonSize.Small
        }

        val emptyStateMessage = list.emptyStateMessage

        // The whole module is hidden when there are no ticket groups and the list has no
        // empty-state message. This holds for guests too, even though guests would otherwise get
        // their own message.
        if (ticketGroups.isNotEmpty() || emptyStateMessage != null) {
            Column(horizontalAlignment = Alignment.Start, modifier = Modifier) {

                list.header?.firstOrNull()?.let { header ->
                    ModuleHeader(
                        header,
                        session.isGuest,
                        modifier = Modifier
                            .padding(horizontal = paddingNum)
                            .padding(top = paddingNum, bottom = 10.dp)
                    )
                }

                when {
                    ticketGroups.isNotEmpty() -> {
                        ModuleTicketsAndPassesViewTickets(tickets = ticketGroups)
                    }
                    else -> {
                        // This branch only runs when emptyStateMessage is non-null, because of the
                        // check above. Guests see a fixed resource string instead of the module's
                        // message.
                        val text = if (session.isGuest) stringResource(R.string.module_watchlist_guest_empty_message) else emptyStateMessage ?: ""
                        Text(
                            text = text,
                            modifier = Modifier
                                .padding(horizontal = paddingNum)
                                .padding(bottom = 18.dp),
                            style = typography.bodySize15()
                        )
                    }
                }

                // The filtered items are cut to the first two. Items without a cta or without an
                // action draw nothing but still use one of the two places. The first button is
                // Secondary and the second is Primary, so one button on its own is always
                // Secondary.
                if (items.isNotEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(paddingNum),
                        modifier = Modifier
                            .padding(horizontal = paddingNum)
                            .padding(bottom = paddingNum)
                    ) {
                        // At most two call-to-action buttons are shown.
                        items.take(2).forEachIndexed { index, action ->
                            action.cta?.let { cta ->
                                action.action.firstOrNull()?.let { linkAction -> ActionLink(
                                    action = linkAction,
                                    module = module
                                ) {
                                    // The click handler comes from ActionLink, which receives the
                                    // item's first action along with the module.
                                    HFEButton(
                                        title = cta,
                                        modifier = Modifier.fillMaxWidth(),
                                        style = if (index == 0) HFEButtonStyle.Secondary else HFEButtonStyle.Primary,
                                        size = buttonSize,
                                        onClick = it
                                    )
                                } }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out the ticket groups. Exactly one group gives a padded, full-width card. Any other count,
 * including zero, gives a horizontal row that snaps to items when flung.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ModuleTicketsAndPassesViewTickets(tickets: List<TicketGroup>) {
    val nav = LocalNav.current
    val paddingNum = dimensionResource(R.dimen.padding_standard)

    when {
        tickets.count() == 1 -> {
            tickets.firstOrNull()?.let { ticket ->
                ModuleTicketsAndPassesSmallTicketView(
                    ticket = ticket,
                    single = true,
                    modifier = Modifier
                        .padding(horizontal = paddingNum)
                        .fillMaxWidth()
                        .clickable { nav.navigateToTicketGroup(ticket) },
                )
            }
        }
        else -> {
            // The remembered state starts at the first item. It is shared between the row and the
            // snap fling behavior, so snapping follows the row's actual scroll position.
            val state: LazyListState = rememberLazyListState(
                initialFirstVisibleItemIndex = 0,
                initialFirstVisibleItemScrollOffset = 0
            )

            // Content padding insets the first and last cards while still letting cards scroll to
            // the screen edges. The spacing between cards matches that padding.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = state,
                contentPadding = PaddingValues(horizontal = paddingNum),
                horizontalArrangement = Arrangement.spacedBy(paddingNum),
                flingBehavior = rememberSnapFlingBehavior(lazyListState = state)
            ) {
                // Cards in the row use the fixed 250dp width, and tapping one opens that ticket
                // group.
                items(tickets) { ticket ->
                    ModuleTicketsAndPassesSmallTicketView(
                        ticket = ticket,
                        single = false,
                        modifier = Modifier.clickable { nav.navigateToTicketGroup(ticket) }
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun ModuleTicketsAndPassesViewPreview() {
    ContextsForPreview {
    }
}
