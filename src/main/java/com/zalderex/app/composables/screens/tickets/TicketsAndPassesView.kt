/*
 * Renders a tabbed screen of the current user's tickets and passes. The top view sets the
 * navigation title, keeps the chosen tab and animates between per-tab lists. Each list splits the
 * user's tickets of that tab's type into an active and a past section by status, each grouped and
 * sorted for the tab. When both sections are empty, an empty-state message with an optional
 * call-to-action button appears instead. Each section shows three groups until its header link
 * expands it.
 */
package com.zalderex.app.composables.screens.tickets

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.media.bodySize15
import app.media.captionSize12
import app.media.headerStyle
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.TopTabBarView
import com.zalderex.app.composables.views.shared.tabbedContentTransition
import com.zalderex.app.composables.views.tickets.TicketRowView
import com.zalderex.app.composables.views.tickets.TicketsAndPassesTabs
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.api.TicketGroup
import com.zalderex.app.model.api.groupedAndSortedFor
import com.zalderex.app.service.AnalyticsSource
import com.zalderex.app.service.LocalUser


@Composable
fun TicketsAndPassesView() {
    // This runs on every recomposition, so the title is set again each time this view recomposes.
    LocalNav.current.setTitle(stringResource(R.string.tickets_and_passes_view_title))
    // rememberSaveable keeps the chosen tab across configuration changes. The first tab shown is
    // Tickets.
    var selectedTab by rememberSaveable { mutableStateOf(TicketsAndPassesTabs.Tickets) }
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.Start) {
        // Tabs appear in enum declaration order. The callback writes selectedTab, which drives
        // both the tab bar highlight and the animated content below.
        TopTabBarView(TicketsAndPassesTabs.values().toList(), selectedTab) { selectedTab = it }
        AnimatedContent(
            targetState = selectedTab,
            label = "TicketsListView",
            transitionSpec = { tabbedContentTransition() }
        ) {
            // it is the tab for the content being drawn. While the transition runs, both the old
            // and the new tab's lists can be composed.
            TicketsListView(it)
        }
    }
}

@Composable
fun TicketsListView(
    tab: TicketsAndPassesTabs
) {
    val user = LocalUser.current
    // This is keyed only on tab, so both sections are rebuilt when the tab changes. derivedStateOf
    // recomputes only when state read inside it changes.
    val active by remember(tab) {
        derivedStateOf {
            // A null ticket list is treated as empty.
            user.tickets.orEmpty().filter {
                it.type == tab.ticketType && it.status.isActive
            }.groupedAndSortedFor(tab)
        }
    }
    val unavailable by remember(tab) {
        derivedStateOf {
            // This filter is the complement of the active one, so each ticket of the tab's type
            // lands in exactly one section.
            user.tickets.orEmpty().filter {
                it.type == tab.ticketType && !it.status.isActive
            }.groupedAndSortedFor(tab)
        }
    }

    // If only one section is empty, TicketsListViewTickets draws nothing for it, so no header
    // appears for that section.
    if (active.isEmpty() && unavailable.isEmpty()) {
        TicketsListEmptyStateView(tab)
    } else {
        Column(
            Modifier.verticalScroll(rememberScrollState()).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TicketsListViewTickets(stringResource(R.string.tickets_and_passes_active_header), active)
            TicketsListViewTickets(stringResource(R.string.tickets_and_passes_past_header), unavailable)
        }
    }
}

@Composable
fun TicketsListViewTickets(
    title: String,
    tickets: List<TicketGroup>
) {
    // Each section has its own expansion flag. The flag starts collapsed and is not saved, so it
    // resets when the section leaves composition.
    var isExpanded by remember { mutableStateOf(false) }
    if (tickets.isNotEmpty()) {
        // This counts groups, not individual tickets.
        val count = tickets.size

        TicketsListViewHeader(title, isExpanded = isExpanded, count = count, setExpanded = { isExpanded = !isExpanded })

        // Collapsed lists show only the first three groups
        (if (isExpanded) {
            tickets
        } else {
            // take(3) returns the whole list when there are fewer than three groups.
            tickets.take(3)
        }).forEach { group ->
            TicketRowView(group)
        }
    }
}

@Composable
fun TicketsListViewHeader(
    title: String,
    count: Int,
    isExpanded: Boolean,
    setExpanded: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.x1_5))
            .padding(top = dimensionResource(R.dimen.x1_5), bottom = 6.dp)
    ) {
        Text(
            text = title, style = MaterialTheme.typography.headerStyle(), modifier = Modifier.weight(1f)
        )
        // This uses the same threshold as take(3). For example, with 5 groups the collapsed list
        // shows 3, and the link reads show-all formatted with 5.
        if (count > 3) {
            Text(
                text = (if (isExpanded) {
                    stringResource(R.string.tickets_and_passes_show_less)
                } else {
                    // count fills the format placeholder in the string resource, and the result is
                    // uppercased with the other label.
                    String.format(stringResource(R.string.tickets_and_passes_show_all), count)
                }).uppercase(),
                style = MaterialTheme.typography.captionSize12(),
                color = colorResource(R.color.gray2),
                modifier = Modifier.noRippleClickable(setExpanded)
            )
        }
    }
}

@Composable
fun TicketsListEmptyStateView(tab: TicketsAndPassesTabs) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.x1_5))
            .padding(top = 9.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = tab.emptyTitle(),
            style = MaterialTheme.typography.headerStyle(),
            textAlign = TextAlign.Center
        )
        Text(
            text = tab.emptyText(),
            style = MaterialTheme.typography.bodySize15(),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 5.dp)
        )
        // The button appears only when the tab has both a CTA label and an action. ActionLink
        // passes the click handler it, which becomes the button's onClick, and tags the click with
        // the empty-state analytics source.
        tab.emptyCTA()?.let { cta ->
            tab.emptyAction?.let { action ->
                ActionLink(action, AnalyticsSource.TicketListEmptyState) {
                    HFEButton(cta, modifier = Modifier.fillMaxWidth(), size = HFEButtonSize.Standard, style = HFEButtonStyle.Primary, onClick = it)
                }
            }
        }
    }
}

@Preview
@Composable
fun TicketsAndPassesViewPreview() {
    // ContextsForPreview wraps the view so it can be shown in the preview.
    ContextsForPreview {
        TicketsAndPassesView()
    }
}
