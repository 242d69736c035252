/*
 * Renders a module that summarises the user's entitlements: a header, then either a horizontally
 * scrolling row of cards or a message, and, once loading ends with nothing to list, a single
 * call-to-action button. ModuleEntitlementsView reads the user session and navigation from
 * composition locals and builds a list of entitlement groups. Each group becomes one
 * ModuleEntitlementsEntitlementView card, which in turn uses EntitlementStatusView for its status
 * chip. Header, body and button are all chosen from two derived flags: whether any group exists
 * and whether the user holds a pass.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.media.bodyStyle
import app.media.headerStyle
import app.media.labelStyle
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.screens.entitlements.EntitlementsTabs
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.extensions.contrastingColor
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.model.Action
import com.zalderex.app.model.ContentModule
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.Entitlement
import com.zalderex.app.model.EntitlementStatus
import com.zalderex.app.model.availableOrActionRequired
import com.zalderex.app.model.numberOfEntitlements
import com.zalderex.app.model.status
import com.zalderex.app.model.subStatusColor
import com.zalderex.app.model.subtitle
import com.zalderex.app.model.title
import com.zalderex.app.model.validity
import com.zalderex.app.model.api.Ticket
import com.zalderex.app.model.api.TicketGroup
import com.zalderex.app.model.api.TicketType
import com.zalderex.app.model.getEntitlementsForModule
import com.zalderex.app.model.getTicketEntitlementsForModule
import com.zalderex.app.service.UserSessionState
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager

import com.zalderex.app.service.LocalUser
import java.util.Locale


/**
 * Status chip whose text is the status name in capitals, drawn on a rounded colour-resource
 * background with text in that colour's contrasting shade.
 */
@Composable
fun EntitlementStatusView(
    status: EntitlementStatus,
    modifier: Modifier = Modifier
) {
    // Locale.ROOT keeps the upper-casing independent of the device language, so letters such as
    // "i" don't change under locale-specific rules.
    status.name().uppercase(Locale.ROOT).let {
        Text(modifier = modifier
            .background(colorResource(2131099682), RoundedCornerShape(4.dp))
            .padding(horizontal = 5.dp, vertical = 3.dp),
            text = it,
            color = colorResource(2131099682).contrastingColor(),
            style = MaterialTheme.typography.labelStyle()
        )
    }
}

/**
 * One fixed-width card for a group of entitlements that share a status, title and count; the whole
 * card is the click target.
 */
@Composable
fun ModuleEntitlementsEntitlementView(
    entitlement: List<Entitlement>,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Nothing is emitted for this card while the info index is null.
    LocalInfo.current.index ?: return
    // Order matters: the shadow comes before clip, so the clip does not cut it. The click ripple
    // and the white background come after the rounded clip, so both stay inside the corners.
    // Padding is applied last, so only the content is inset.
    Column(modifier = modifier
        .requiredWidth(150.dp)
        .drawShadow(Color.Gray, 0.5f, 4.dp, offsetY = 1.dp, offsetX = 2.dp)
        .clip(RoundedCornerShape(4.dp))
        .clickable(onClick = onClick)
        .background(Color.White)
        .padding(10.dp)
    ) {
        // A group with no status shows no chip; the title then sits at the top of the card.
        val status = entitlement.status
        if (status != null) {
            EntitlementStatusView(status, Modifier.padding(bottom = 10.dp))
        }
        Text(entitlement.title,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.headerStyle()
        )
        Text(entitlement.subtitle,
            modifier = Modifier.padding(top = 3.dp),
            style = MaterialTheme.typography.headerStyle()
        )
        // The validity line is left out when the group has none, so cards can differ in height.
        val validity = entitlement.validity
        if (validity != null) {
            Text(validity,
                modifier = Modifier.padding(top = 6.dp),
                style = MaterialTheme.typography.labelStyle()
            )
        }
        // Weighted spacer pushes the bottom row to the card's foot. Because the parent row sizes
        // all cards to the tallest one, the footers line up across cards.
        Spacer(modifier = Modifier.weight(1f, true))
        Row(modifier = Modifier.padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // Takes the remaining width beside the count badge, coloured by the group's sub-status
            // colour resource.
            Text(entitlement.availableOrActionRequired().uppercase(Locale.ROOT),
                modifier = Modifier.weight(1f, true),
                color = colorResource(entitlement.subStatusColor),
                style = MaterialTheme.typography.labelStyle()
            )
            // Badge with the number of entitlements in the group, using the same background and
            // contrast pairing as the status chip.
            Text(entitlement.numberOfEntitlements.toString(),
                modifier = modifier
                    .background(colorResource(2131099682), RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = colorResource(2131099682).contrastingColor(),
                style = MaterialTheme.typography.headerStyle()
            )
        }
    }
}

/** True when the user holds a pass (linked to the account), whose add-ons the module lists. */
private val UserSessionState.hasLinkedPasses: Boolean get() = tickets.orEmpty().any { it.type == TicketType.Pass }

@Composable
fun ModuleEntitlementsView(module: ContentModule) {
    val userInfo = LocalUser.current
    val info = LocalInfo.current
    val nav = LocalPositionManager.current
    val mainNav = LocalNav.current
    val modulePadding = dimensionResource(2131165426)
    val typography = MaterialTheme.typography
    // Ticket-derived groups come first, then product-derived groups; null sources count as empty.
    // derivedStateOf recomputes only when snapshot state read inside the block changes.
    val listEntitlements by remember { derivedStateOf { userInfo.tickets.orEmpty().getTicketEntitlementsForModule() + userInfo.entitlementProducts.orEmpty().getEntitlementsForModule() } }
    // This flag chooses the header variant, cards versus message, and whether the bottom button
    // appears.
    val hasCurrentOrComing by remember { derivedStateOf { listEntitlements.isNotEmpty() } }
    val viewAll = stringResource(2131821150)
    val moduleTitle = stringResource(2131820862)
    // With groups, the header carries the view-all call to action leading to entitlements; with
    // none, it shows only the title.
    val header by remember {
        derivedStateOf {
            if (hasCurrentOrComing)
                ContentObject.forHeader(
                    title = moduleTitle,
                    cta = viewAll,
                    action = listOf(Action(Action.ActionType.Entitlements))
                )
            else
                ContentObject.forHeader(title = moduleTitle)
        }
    }
    val emptyCta = stringResource(2131821521)
    // The label, action and style below all switch on hasLinkedPasses and must stay consistent.
    // With a pass, the button is Primary, shows the view-all text and opens entitlements. Without
    // one, it is Secondary, shows the empty-state text and opens pass linking.
    val buttonLabel by remember { derivedStateOf { if (userInfo.hasLinkedPasses) viewAll else emptyCta } }
    val buttonAction by remember {
        derivedStateOf {
            if (userInfo.hasLinkedPasses) Action.ActionType.Entitlements else Action.ActionType.LinkPasses
        }
    }
    val buttonStyle by remember {
        derivedStateOf { if (userInfo.hasLinkedPasses) HFEButtonStyle.Primary else HFEButtonStyle.Secondary }
    }

    Column(horizontalAlignment = Alignment.Start) {
        ModuleHeader(header, userInfo.isLoading,
            modifier = Modifier
                .padding(horizontal = modulePadding)
                .padding(top = modulePadding, bottom = 10.dp)
        )
        if (hasCurrentOrComing) {
            Row(
                // Intrinsic height lets every card in the row stretch to the tallest one
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .horizontalScroll(rememberScrollState())
                    .padding(top = 3.dp, bottom = dimensionResource(2131165426))
                    .padding(horizontal = dimensionResource(2131165426)),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each element is a whole group, so one card is drawn per group rather than per
                // entitlement.
                for (l in listEntitlements) {
                    ModuleEntitlementsEntitlementView(l) {
                        // If a group holds any tickets, only its Ticket elements are passed on as
                        // a ticket group. Otherwise the entitlements screen opens on the tab for
                        // the group's status, falling back to Current when the status is null.
                        val tickets = l.filterIsInstance<Ticket>()
                        if (tickets.isNotEmpty()) {
                            mainNav.navigateToTicketGroup(TicketGroup(tickets))
                        } else {
                            mainNav.navigateToEntitlements(l.status?.tabForStatus ?: EntitlementsTabs.Current)
                        }
                    }
                }
            }
        } else {
            // Loading takes priority. After that, a user with a linked pass but nothing listed
            // gets one message, and a user with no pass gets another.
            Text(
                text = stringResource(
                    if (userInfo.isLoading) 2131820854 else
                    if (userInfo.hasLinkedPasses) 2131820861 else 2131820860
                ),
                modifier = Modifier
                    .padding(horizontal = dimensionResource(2131165426))
                    .padding(bottom = 18.dp),
                style = MaterialTheme.typography.bodyStyle())
        }
        // Example: when loading finishes with no groups and no pass, the user sees the no-pass
        // message plus a Secondary button to link passes. While loading, or once any card exists,
        // no button is shown.
        if (!hasCurrentOrComing && !userInfo.isLoading) {
            Row(modifier = Modifier
                .padding(horizontal = modulePadding)
                .padding(bottom = modulePadding),
                horizontalArrangement = Arrangement.spacedBy(modulePadding),
                verticalAlignment = Alignment.Top
            ) {
                // ActionLink is given the action and module and supplies the click handler that
                // the button invokes.
                ActionLink(
                    Action(buttonAction),
                    module,
                ) { onClick ->
                    HFEButton(
                        buttonLabel,
                        modifier = Modifier.fillMaxWidth(),
                        size = HFEButtonSize.Standard,
                        style = buttonStyle,
                        onClick = onClick
                    )
                }
            }
        }
    }
}
