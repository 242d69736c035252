/*
 * Builds an order summary block in Compose: a column of labelled amount rows for products, any
 * adjustments, tax, fees, an optional tip and a bordered total, with a small end-aligned caption
 * underneath. OrderSummaryView passes each amount to OrderSummaryRowView, which formats it as
 * currency. When OrderSummaryRowView is given info content, it adds an icon that opens a bottom
 * sheet through the navigation local. OrderSummarySmallRowView draws the compact order number,
 * date and total lines, and only when their value is not blank. A checkout view model with a
 * tip-enabled cart makes the tip row follow the model's tip state and adds the tip selection
 * controls beneath it.
 */
package com.zalderex.app.composables.views.commerce

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.bodySize10
import app.media.bodySize15
import app.media.captionSize10
import app.media.captionSize17
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.screens.commerce.CheckoutViewModel
import com.zalderex.app.composables.screens.commerce.drawTipSelection
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.SheetAlert
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.asCurrency
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.conditional
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularI
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.forks.fontawesome.IconLookup
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.api.OrderSummaryViewAdjustment
import com.zalderex.app.service.APISessionType

import app.icons.Icon
import com.zalderex.app.service.LocalCommerceManager
import com.zalderex.app.service.LocalInfo


/**
 * One label-and-amount row: a null value shows as empty text, not zero, and total switches to the
 * larger caption style and adds separator borders.
 */
@Composable
fun OrderSummaryRowView(
    name: String,
    value: Double?,
    total: Boolean = false,
    infoContent: ContentObject? = null
) {
    // Remembered so the show and hide sheet calls made from click handlers run in a scope tied to
    // this composition.
    val scope = rememberCoroutineScope()
    val nav = LocalNav.current
    val separator = colorResource(2131099954)
    // The label and the amount both use this style, so they always match in size.
    val textStyle = if (total) MaterialTheme.typography.captionSize17() else MaterialTheme.typography.bodySize15()
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        modifier = Modifier
            .conditional(total) {
                // The border is applied only for the total row, on its top and bottom edges; other
                // rows get just the vertical padding.
                border(1.dp, setOf(Edge.Bottom, Edge.Top), separator)
            }
            .padding(vertical = 7.dp)
    ) {
        Text(name, style = textStyle)

        // The icon appears only when infoContent is non-null; a missing title or subtitle becomes
        // an empty string in the sheet.
        infoContent?.let { info ->
            FontIcon(
                FontAwesomeRegularI.Icon.infoCircle,
                modifier = Modifier
                    .noRippleClickable {
                        nav.showBottomSheet(scope, {
                            // The sheet's only button closes it with hideBottomSheet using the
                            // same scope that opened it.
                            SheetAlert(
                                showsIndicator = true,
                                icon = IconLookup.findIcon(info.faIcon),
                                title = info.title ?: "",
                                subtitle = info.subtitle ?: "",
                                buttons = {
                                    HFEButton(
                                        title = stringResource(R.string.global_close),
                                        style = HFEButtonStyle.Primary,
                                        modifier = Modifier.fillMaxWidth(),
                                        size = HFEButtonSize.Standard,
                                        onClick = {
                                            nav.hideBottomSheet(scope, null)
                                        },
                                    )

                                }
                            )
                        })
                    },
                size = 16.dp,
                tint = colorResource(2131099682)
            )
        }
        // The weighted spacer takes all free width, pushing the amount to the end edge whatever
        // the label length.
        Spacer(Modifier.weight(1f))
        Text(value?.asCurrency ?: "", style = textStyle)
    }
}

/**
 * A compact uppercase label and value line used in the order details block.
 */
@Composable
fun OrderSummarySmallRowView(
    name: String,
    value: String?
) {
    // A null, empty or whitespace-only value hides the whole row, so a missing order number leaves
    // only the date and total lines.
    if (!value.isNullOrBlank()) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(name.uppercase(), style = MaterialTheme.typography.captionSize10())
            // weight(1f) gives the value the remaining width, so a long value wraps instead of
            // pushing the label away.
            Text(value, style = MaterialTheme.typography.bodySize10(), modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Declared on ColumnScope, so it can only be called inside a Column; the default totalLabel is
 * resolved from string resources during composition.
 */
@Composable
fun ColumnScope.OrderSummaryView(
    title: String? = null,
    icon: Icon? = null,
    productTotal: Double?,
    taxTotal: Double?,
    feeTotal: Double?,
    cartTotal: Double?,
    orderDate: String? = null,
    orderNumber: String? = null,
    tip: Double? = null,
    modelForTip: CheckoutViewModel? = null,
    totalLabel: String = stringResource(R.string.checkout_your_payment_order_total),
    adjustments: List<OrderSummaryViewAdjustment>? = null
) {

    val info = LocalInfo.current
    val cm = LocalCommerceManager.current
    // Null whenever modelForTip is null, and the tip branch checks both before using either.
    val cart = modelForTip?.cart

    Column(Modifier.padding(dimensionResource(2131165426))) {

        // The header needs both a title and an icon; either one alone shows no header.
        if (title != null && icon != null) {
            ModuleHeader(
                ContentObject.forHeader(title = title, faIcon = icon.name),
                modifier = Modifier.padding(bottom = dimensionResource(2131165426))
            )
        }

        // Only orderDate controls this block; the number and total lines inside it still hide
        // themselves when blank.
        if (orderDate != null) {
            Column(modifier = Modifier.padding(bottom = dimensionResource(2131165426)), verticalArrangement = Arrangement.spacedBy(4.dp)) {

                OrderSummarySmallRowView(stringResource(2131821053), orderNumber)
                OrderSummarySmallRowView(stringResource(2131821047), orderDate)
                OrderSummarySmallRowView(stringResource(2131821063), cartTotal?.asCurrency)
            }
        }

        OrderSummaryRowView(stringResource(2131820716), productTotal)
        // Adjustment rows appear in list order between products and tax; a null list adds none.
        adjustments?.forEach {
            OrderSummaryRowView(it.adjustmentName(), it.adjustmentTotalPrice())
        }

        OrderSummaryRowView(stringResource(2131820721), taxTotal)
        OrderSummaryRowView(stringResource(2131820698), feeTotal)

        // The interactive tip wins; otherwise a plain row shows only for a positive tip, e.g. tip
        // null becomes 0.0 and shows nothing, while 2.5 shows a row.
        when {
            // allowTip must be exactly true, so null fails, and the suggested percentages must be
            // non-empty.
            modelForTip != null && cart != null && cart.allowTip == true && !cart.tipSuggestedPercentages.isNullOrEmpty() -> {

                // Read from the model's state, so the row follows the current selection; a null
                // amount is shown as 0.0.
                val tipAmount = modelForTip.tipAmount.value

                // Tip info comes from the cart venue's activity, then its property, then the delivery default
                val infoTip = when (modelForTip.sessionType) {
                    APISessionType.Food -> {
                        val venue = cm.findCartVenue()
                        val activity = if (venue != null) {
                            // The activity is matched by restaurantId equal to the cart venue's
                            // id; no venue or no match leaves it null and moves on to the
                            // fallbacks.
                            info.index?.activities?.firstOrNull { activity -> activity.restaurantId == venue.id }
                        } else {
                            null
                        }

                        // Only the first element of each tipInfo list is used; an empty list gives
                        // null, and the next source is tried.
                        activity?.tipInfo?.firstOrNull()
                            ?: activity?.propertyObject(info.index)?.tipInfo?.firstOrNull()
                            ?: info.index?.deliveryTipInfo?.firstOrNull()
                    }
                    else -> {
                        // Non-food sessions skip the venue lookup; if there is no delivery default
                        // either, the row gets no info icon.
                        info.index?.deliveryTipInfo?.firstOrNull()
                    }
                }
                OrderSummaryRowView(
                    name = stringResource(R.string.cart_tip),
                    value = tipAmount ?: 0.0,
                    infoContent = infoTip,
                )
                // The selection controls are drawn directly below the tip row.
                drawTipSelection(modelForTip)
            }
            (tip ?: 0.0) > 0.0 -> OrderSummaryRowView(stringResource(R.string.cart_tip), value = tip)
        }

        // The total row is always drawn; a null cartTotal leaves its amount blank.
        OrderSummaryRowView(totalLabel, cartTotal, true)

        // An end-aligned small caption, drawn after the total row.
        Text(stringResource(2131820706), style = MaterialTheme.typography.bodySize10(), modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp), textAlign = TextAlign.End)
    }
}
