/*
 * Draws one row of the entitlements list for a group of entitlements, taking the title, dates,
 * colours and trailing marker from the group's first member. EntitlementRowView places a card
 * stack sized by the group count next to a text column. The column holds
 * EntitlementRowValidityView and, for available products, two EntitlementRedemptionBadge counts.
 * Tapping the row opens a ticket group screen when the group holds tickets. Otherwise it starts a
 * product order modal when the session index enables native redemption, and failing that it opens
 * a web view on the account transfer login with a return to the profile page.
 */
package com.zalderex.app.composables.screens.entitlements

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.bodySize10
import app.media.captionSize10
import app.media.captionSize14
import app.media.labelSize14
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.composables.views.tickets.TicketCardStackView
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.contrastingColor
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.Entitlement
import com.zalderex.app.model.EntitlementStatus
import com.zalderex.app.model.cardBgColor
import com.zalderex.app.model.cardIconColor
import com.zalderex.app.model.dateIcon
import com.zalderex.app.model.dateIconColor
import com.zalderex.app.model.dateLabel
import com.zalderex.app.model.numberOfEntitlements
import com.zalderex.app.model.api.EntitlementProduct
import com.zalderex.app.model.api.Ticket
import com.zalderex.app.model.api.TicketGroup
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.LocalInfo
import java.util.Locale

/**
 * Draws a small pill with a count and an uppercased title. When highlight is true, the background
 * uses a colour resource and the text uses a colour made to contrast with that same resource.
 * Otherwise the background and the text use two separate resources. Locale.ROOT keeps the
 * uppercasing independent of the device language.
 */
@Composable
fun EntitlementRedemptionBadge(count: Int, title: String, highlight: Boolean) {
    Row(
        modifier = Modifier
            .background(colorResource(if (highlight) 2131099682 else 2131099985), RoundedCornerShape(4.dp))
            .padding(horizontal = 5.dp, vertical = 1.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val color = if (highlight) {
            colorResource(2131099682).contrastingColor()
        } else {
            colorResource(2131099712)
        }
        Text(count.toString(), color = color, style = MaterialTheme.typography.captionSize14())
        Text(title.uppercase(Locale.ROOT), color = color, style = MaterialTheme.typography.bodySize10())
    }
}

@Composable
fun EntitlementRowValidityView(entitlement: Entitlement, modifier: Modifier = Modifier) {
    val entitlementValidity: String? = entitlement.entitlementValidity
    // The row appears when there is validity text or the entitlement is Unavailable, so an
    // unavailable entitlement without validity still shows its date icon and label. With neither,
    // nothing is drawn.
    if (entitlementValidity != null || entitlement.entitlementStatus == EntitlementStatus.Unavailable) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and the date label both take dateIconColor, so they always match.
            FontIcon(entitlement.dateIcon, size = 12.dp, color = entitlement.dateIconColor())
            val dateLabel = entitlement.dateLabel().uppercase(Locale.ROOT)
            Text(
                dateLabel,
                style = MaterialTheme.typography.captionSize10(),
                color = entitlement.dateIconColor()
            )
            if (entitlementValidity != null) {
                Text(entitlementValidity, style = MaterialTheme.typography.bodySize10())
            }
        }
    }
}

/**
 * Every member of the group is drawn through the first one, except for the card count and the
 * ticket check on tap. An empty group draws nothing, because firstOrNull yields null.
 */
@Composable
fun EntitlementRowView(group: List<Entitlement>) {
    val typography = MaterialTheme.typography
    // The composition locals are read here because the click lambda below is not composable and
    // cannot read .current itself.
    val nav = LocalNav.current
    val context = LocalContext.current
    val info = LocalInfo.current
    group.firstOrNull()?.let { entitlement ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Tickets open their group; other entitlements are redeemed natively or via the web profile.
                    val tickets = group.filterIsInstance<Ticket>()
                    // Any Ticket in the group takes precedence, and only the tickets are passed
                    // on, so a group of two tickets and one product opens a TicketGroup of two. A
                    // null index counts as false and falls through to the web view.
                    if (tickets.isNotEmpty()) {
                        nav.navigateToTicketGroup(TicketGroup(tickets))
                    } else if (info.index?.useNativeEntitlementRedemption == true) {
                        // Only the first member is checked; if it is not an EntitlementProduct,
                        // the tap does nothing. A null productId is sent as an empty string.
                        val product = (group as? List<*>)?.firstOrNull() as? EntitlementProduct
                        if (product != null) {
                            ModalActivity.start(
                                context,
                                ModalRoutes.ProductOrder.route,
                                mapOf(
                                    "productId" to (product.productId ?: ""),
                                    "type" to APISessionType.Entitlements
                                )
                            )
                        }
                    } else {
                        // Both paths are appended straight onto accountBaseUrl, so it must end with
                        // '/'. appendQueryParameter percent-encodes returnUrl, so its own '/' and
                        // ':' survive inside the query.
                        val returnUrl = Config.API.accountBaseUrl + "profile"
                        val url = Uri.parse(Config.API.accountBaseUrl + "api/login/transfer")
                            .buildUpon()
                            .appendQueryParameter("returnUrl", returnUrl)
                            .build()
                            .toString()
                        nav.navigateToWebView(url, null)
                    }
                }
                .border(1.dp, listOf(Edge.Bottom), colorResource(2131099954))
                .padding(horizontal = dimensionResource(2131165426), vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The stack shows the group's count but takes both of its colours from the first
            // entitlement.
            TicketCardStackView(
                group.numberOfEntitlements,
                entitlement.cardBgColor(),
                entitlement.cardIconColor()
            )
            // weight(1f) gives the text column all the width left between the card stack and the
            // trailing marker.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(entitlement.entitlementTitle, style = typography.labelSize14())
                EntitlementRowValidityView(entitlement)
                val entitlementProduct: EntitlementProduct? = entitlement as? EntitlementProduct
                // Badges appear only for available products. With remainingQuantity 2 and
                // totalQuantity 5, a highlighted 2 is followed by a plain 5, each labelled by its
                // own string resource.
                if (entitlementProduct != null && entitlementProduct.entitlementStatus != EntitlementStatus.Unavailable) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        EntitlementRedemptionBadge(entitlementProduct.remainingQuantity, stringResource(2131820858), true)
                        EntitlementRedemptionBadge(entitlementProduct.totalQuantity, stringResource(2131820855), false)
                    }
                }
            }
            // The trailing marker depends only on the first entitlement: a chevron for a Ticket,
            // otherwise an uppercased text label. Both use alignByBaseline in place of the row's
            // top alignment.
            if (entitlement is Ticket) {
                FontIcon(
                    FontAwesomeRegularC.Icon.chevronRight,
                    size = 20.dp,
                    modifier = Modifier.alignByBaseline(),
                    color = colorResource(2131099682)
                )
            } else {
                val label = stringResource(2131820857).uppercase(Locale.ROOT)
                Text(
                    label,
                    modifier = Modifier.alignByBaseline(),
                    style = typography.captionSize10(),
                    color = colorResource(2131099682)
                )
            }
        }
    }
}
