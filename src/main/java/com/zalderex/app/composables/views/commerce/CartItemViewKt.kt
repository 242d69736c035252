/*
 * Renders one cart or order row in Compose: its name, dietary restrictions, modifiers, quantity,
 * unit price and total, plus quantity controls unless the row is read-only. Every tap goes through
 * the local modifyQuantity, which launches a coroutine on the remembered scope, turns on the
 * LoadingContainer overlay through isModifying, and sends a single-item modify request for the
 * session type. On success the commerce manager refreshes the cart for that type. On failure the
 * error is stored in apiError, which a LaunchedEffect turns into a bottom sheet. A quantity of
 * zero also logs a remove-from-cart analytics event, whose item data comes from toAnalyticsBundle
 * at the end of the file.
 */
package com.zalderex.app.composables.views.commerce

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.bodySize14
import app.media.captionSize14
import app.media.captionSize16
import app.media.captionSize18
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.TertiaryButton
import com.zalderex.app.composables.views.components.GenericErrorSheet
import com.zalderex.app.composables.views.details.POIDetailsFoodSectionItemDietaryRestrictionsView
import com.zalderex.app.composables.views.shared.LoadingContainer
import com.zalderex.app.composables.views.shared.TicketIconView
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.asCurrency
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.api.CartOrOrderRowItem
import com.zalderex.app.model.api.requestresponse.ModifyCartRequest
import com.zalderex.app.service.APIClient
import com.zalderex.app.service.APIError
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.LocalCommerceManager
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.Result2 as Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.max

@Composable
fun CartItemView(
    item: CartOrOrderRowItem,
    type: APISessionType,
    isReadOnly: Boolean = false,
) {
    val info = LocalInfo.current
    // When info.index is null the composable returns before emitting anything, so no row is drawn
    // at all.
    info.index ?: return

    val commerce = LocalCommerceManager.current
    val scope = rememberCoroutineScope()
    val nav = LocalNav.current

    // Both states are remembered per row: isModifying drives the loading overlay, and apiError
    // holds the error from the last failed request until the sheet is dismissed.
    var isModifying by remember { mutableStateOf(value = false) }
    var apiError by remember { mutableStateOf<APIError?>(value = null) }

    // The effect is keyed on apiError, so it reruns on every change; only a non-null value opens
    // the sheet. Dismissing resets the key to null, which lets the next failure change it again
    // and open a new sheet.
    LaunchedEffect(apiError) {
        apiError?.let {
            nav.showBottomSheet(scope) {
                GenericErrorSheet(
                    nav,
                    title = it.title,
                    text = it.message,
                    onDismiss = { apiError = null },
                )
            }
        }
    }

    // The parameters shadow the outer scope, type and item, and every caller passes those same
    // values. An item without an id is silently ignored: no request is sent and no loading state
    // is shown.
    fun modifyQuantity(scope: CoroutineScope, type: APISessionType, item: CartOrOrderRowItem, newQuantity: Int) {
        val cartOrOrderItemId = item.id ?: return

        scope.launch {
            isModifying = true

            val request = ModifyCartRequest.singleItem(cartOrOrderItemId, newQuantity)
            // The request carries the absolute new quantity, not a delta, so rapid taps each send
            // the quantity read from the row as last composed.
            val result = APIClient.Cart.Modify(input = request, sessionType = type).callAsync()

            // This check runs before the result is examined, so the remove event is logged whether
            // or not the request succeeded. A null rowItemTotal is reported as 0.0.
            if (newQuantity == 0) {
                AnalyticsService.trackEvent(
                    AnalyticsEvent.CommerceRemoveItemFromCart(item.toAnalyticsBundle(), item.rowItemTotal?.toDouble() ?: 0.0, type)
                )
            }

            // The row keeps no local copy of the quantity; the displayed value changes only when
            // the caller recomposes it with an updated item after the cart refresh.
            when (result) {
                is Result.Success -> commerce.updateCart(type)
                is Result.Failure -> apiError = result.failure
            }
            isModifying = false
        }
    }

    LoadingContainer(isLoading = isModifying) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, setOf(Edge.Bottom), colorResource(R.color.separator))
                .padding(dimensionResource(R.dimen.spacing_medium)),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (type == APISessionType.Tickets) {
                TicketIconView()
            }
            Column {
                Text(
                    text = item.displayName ?: "",
                    modifier = Modifier.fillMaxWidth().padding(bottom = 9.dp),
                    style = MaterialTheme.typography.bodySize14()
                )

                // Dietary restrictions
                info.offlineMenuItems?.find { item.productId == it.itemCommerceProduct }?.let {
                    // The first offline menu item whose itemCommerceProduct equals this row's
                    // productId is shown; a null menu list or no match shows nothing.
                    POIDetailsFoodSectionItemDietaryRestrictionsView(
                        item = it,
                        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_medium)),
                    )
                }

                // The section is drawn only for a non-null, non-empty list. Null modifier names
                // are dropped and the rest are joined, so "No onion", null and "Extra cheese"
                // become "No onion, Extra cheese".
                item.rowModifiers?.let {
                    if (it.isNotEmpty()) {
                        Text(
                            text = stringResource(R.string.modifications),
                            modifier = Modifier.fillMaxWidth(),
                            style = MaterialTheme.typography.captionSize14()
                        )
                        Text(
                            text = it.mapNotNull { it.modifierName }.joinToString(", "),
                            modifier = Modifier.fillMaxWidth(),
                            style = MaterialTheme.typography.captionSize18()
                        )
                    }
                }

                val rowQuantity = item.rowQuantity
                val rowUnitPrice = item.rowUnitPrice
                val rowItemTotal = item.rowItemTotal

                // The price lines, the edit controls and the total all require these three values;
                // if any is null, the row shows only its name, restrictions and modifiers.
                if (rowQuantity != null && rowUnitPrice != null && rowItemTotal != null) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        // For tickets, the optional validity sits on the left and the spacer
                        // pushes the quantity text to the right. For other types, the spacer after
                        // the text keeps it on the left.
                        if (type == APISessionType.Tickets) {
                            item.validity?.let {
                                Row(horizontalArrangement = Arrangement.spacedBy(3.dp)) {
                                    FontIcon(
                                        FontAwesomeRegularC.Icon.circleCheck,
                                        size = 10.dp,
                                        color = colorResource(R.color.success),
                                    )
                                    Text(
                                        text = stringResource(R.string.valid_from).uppercase(),
                                        color = colorResource(R.color.success),
                                        style = MaterialTheme.typography.captionSize14()
                                    )
                                    Text(
                                        text = it,
                                        style = MaterialTheme.typography.captionSize18()
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.weight(1f))
                        }

                        // For example, rowQuantity 2 gives "2 x " followed by the unit price as
                        // formatted by asCurrency.
                        Text(
                            text = "$rowQuantity x ${rowUnitPrice.asCurrency}",
                            style = MaterialTheme.typography.captionSize18(),
                            modifier = Modifier.padding(vertical = 8.dp),
                        )

                        if (type != APISessionType.Tickets) {
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Read-only rows show no editing controls at all. Ticket rows get only the
                        // Remove button, without minus or plus.
                        if (!isReadOnly) {
                            if (type != APISessionType.Tickets) {
                                FontIcon(
                                    FontAwesomeRegularC.Icon.circleMinus,
                                    size = 20.dp,
                                    modifier = Modifier.noRippleClickable {
                                        // At zero the minus icon is drawn in the disabled color
                                        // and a tap does nothing. From 1 it sends 0, which also
                                        // logs the remove analytics event; max keeps the sent
                                        // value from dropping below zero.
                                        if (rowQuantity > 0) {
                                            modifyQuantity(scope, type, item, max(rowQuantity - 1, 0))
                                        }
                                    },
                                    color = colorResource(if (rowQuantity > 0) R.color.primary else R.color.disabled),
                                )

                                Text(
                                    text = rowQuantity.toString(),
                                    style = MaterialTheme.typography.captionSize16(),
                                    modifier = Modifier.widthIn(min = 32.dp),
                                    textAlign = TextAlign.Center,
                                )

                                FontIcon(
                                    FontAwesomeRegularC.Icon.circlePlus,
                                    size = 20.dp,
                                    modifier = Modifier.noRippleClickable {
                                        // No upper bound is checked here; a quantity of 3 sends 4.
                                        modifyQuantity(scope, type, item, rowQuantity + 1)
                                    },
                                    color = colorResource(R.color.primary),
                                )
                            }

                            TertiaryButton(title = stringResource(R.string.remove)) {
                                // Remove sends 0, the same path as decrementing to zero, including
                                // the analytics event.
                                modifyQuantity(scope, type, item, 0)
                            }
                        }

                        // The weighted spacer pushes the row total to the far edge, after any
                        // controls.
                        Spacer(modifier = Modifier.weight(1f))

                        Text(
                            text = rowItemTotal.asCurrency,
                            style = MaterialTheme.typography.captionSize16(),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds the Firebase Analytics item bundle for a row. The display name is used as both item name
 * and variant, and id and name are put even when null. Price (as a Double) and quantity (converted
 * with toInt) are added only when non-null.
 */
fun CartOrOrderRowItem.toAnalyticsBundle(): Bundle {
    return Bundle().apply {
        putString(FirebaseAnalytics.Param.ITEM_ID, id)
        putString(FirebaseAnalytics.Param.ITEM_NAME, displayName)
        putString(FirebaseAnalytics.Param.ITEM_VARIANT, displayName)
        rowUnitPrice?.let { putDouble(FirebaseAnalytics.Param.PRICE, it.toDouble()) }
        rowQuantity?.let { putInt(FirebaseAnalytics.Param.QUANTITY, it.toInt()) }
    }
}
