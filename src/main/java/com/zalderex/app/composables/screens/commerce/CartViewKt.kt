/*
 * Shows the shopping cart for one session type inside a modal commerce screen, with a checkout
 * button and a cart-expired alert. CartView waits for the app info index, gets a Hilt view model,
 * and asks it to reload the cart once. CartViewContentView reads the cart from the model's
 * commerce service and picks one of three states. It shows the filled cart with totals, a per-type
 * empty message, or a per-type failure message with a retry when there is no cart and the load
 * failed. Item rows come from model.items, while the venue name, totals and adjustments come from
 * the cart object.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.media.headerStyle
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.composables.views.commerce.CartItemView
import com.zalderex.app.composables.views.commerce.CartExpiredAlertView
import com.zalderex.app.composables.views.commerce.OrderSummaryView
import com.zalderex.app.composables.views.commerce.PickupWindowDisplayView
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.APIErrorSheetIfAvailableView
import com.zalderex.app.composables.views.components.TertiaryButton
import com.zalderex.app.composables.views.shared.GenericEmptyStateView
import com.zalderex.app.composables.views.shared.LoadingContainer
import com.zalderex.app.extensions.activity
import com.zalderex.app.extensions.replaceArgs
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularR
import com.zalderex.app.model.api.cartVenue
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.LocalCommerceManager
import com.zalderex.app.service.LocalInfo
import kotlinx.coroutines.launch

/**
 * The preview renders the Food variant.
 */
@Preview
@Composable
private fun CartViewPreview() {
    CartView(APISessionType.Food)
}

/**
 * Builds the cart modal for the given type and returns early with nothing drawn while the info
 * index is null. Because of that return, the view model, the alert and the reload effect are only
 * created once the index exists.
 */
@Composable
fun CartView(type: APISessionType) {
    val commerceContext = LocalCommerceManager.current
    val context = LocalContext.current
    val nav = LocalNav.current
    // Nothing is shown until the app info index is available
    if (LocalInfo.current.index == null) return
    // hiltViewModel returns the same instance across recompositions for the current owner, so
    // loading state and items survive redraws.
    val model: CartViewModel = hiltViewModel()

    // Checkout stays disabled while model.items is empty. When enabled, it fills the route's
    // "type" argument with type.getId(), so a Tickets cart opens checkout with the Tickets id.
    val primaryButton = ButtonTitleAction(
        title = stringResource(2131820676),
        disabled = model.items.isEmpty(),
        action = {
            nav.navigate(ModalRoutes.Checkout.route.replaceArgs(mapOf("type" to type.getId())))
        }
    )

    // Reading isLoading.value here makes this block recompose whenever the model flips its loading
    // state.
    LoadingContainer(isLoading = model.isLoading.value) {
        ModalCommerceFlowScreen(
            navTitle = stringResource(2131820677),
            closeButton = true,
            scrollableContent = {
                CartViewContentView(model)
            },
            bottomContent = { },
            primaryButton = primaryButton
        )
    }

    // The expired-cart alert is composed beside the loading container, so it is not wrapped by the
    // loading state.
    CartExpiredAlertView(type = type)
    // A Unit key runs this once when CartView enters composition, not on recomposition. The effect
    // is cancelled if CartView leaves composition first.
    LaunchedEffect(Unit) {
        model.reloadCart()
    }
}

/**
 * Chooses what the scrollable body shows. When the cart is null and loading has not failed, the
 * column stays empty.
 */
@Composable
fun CartViewContentView(model: CartViewModel) {
    val context = LocalContext.current
    // Work launched from this scope is cancelled when this composable leaves composition.
    val scope = rememberCoroutineScope()

    Column(modifier = Modifier.fillMaxWidth()) {
        // Re-read on every recomposition of the column, so the current cart for the model's type
        // is always shown.
        val shoppingCart = model.commerceService.cartFor(model.type)
        val padding = dimensionResource(2131165426)
        val type = model.type
        if (shoppingCart != null) {
            val cartVenue = shoppingCart.cartVenue
            val venueName = cartVenue?.venueName
            // The venue header needs a Food cart with both a venue and a venue name. Any other
            // type, or a missing venue or name, skips it.
            if (type == APISessionType.Food && cartVenue != null && venueName != null) {
                Text(
                    text = venueName,
                    modifier = Modifier.fillMaxWidth().padding(padding),
                    style = MaterialTheme.typography.headerStyle()
                )
            }
            // The choice between the filled and empty layouts follows model.items, not the cart's
            // own contents.
            if (model.items.isNotEmpty()) {
                if (type == APISessionType.Food) {
                    PickupWindowDisplayView(isEditable = false)
                }
                Text(
                    text = stringResource(2131821001),
                    modifier = Modifier.fillMaxWidth().padding(top = padding).padding(horizontal = padding),
                    style = MaterialTheme.typography.headerStyle()
                )
                // One row per item, drawn in list order.
                for (shoppingCartItem in model.items) {
                    CartItemView(shoppingCartItem, type)
                }
                if (type == APISessionType.Food) {
                    Column(
                        modifier = Modifier.padding(padding),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Return-to-menu and clear-order appear only for Food carts.
                        HFEButton(
                            title = stringResource(2131821003),
                            modifier = Modifier.fillMaxWidth(),
                            size = HFEButtonSize.Standard,
                            style = HFEButtonStyle.Secondary
                        ) {
                            // The analytics event is sent first, then the host activity finishes.
                            // If context.activity is null, only the event is sent.
                            AnalyticsService.trackEvent(AnalyticsEvent.CommerceCartReturnToMenu)
                            context.activity?.finish()
                        }
                        TertiaryButton(stringResource(2131820996)) {
                            // The event is recorded before clearOrder runs, inside the composition
                            // scope.
                            scope.launch {
                                AnalyticsService.trackEvent(AnalyticsEvent.CommerceCartClearOrder)
                                model.clearOrder()
                            }
                        }
                    }
                }
                // Totals may be null when cartTotals is null, and they are passed through as null.
                OrderSummaryView(
                    stringResource(2131820702),
                    FontAwesomeRegularR.Icon.receipt,
                    shoppingCart.cartTotals?.cartTotalNetTaxesAndFees,
                    shoppingCart.cartTotals?.taxTotal,
                    shoppingCart.cartTotals?.feeTotal,
                    shoppingCart.cartTotals?.cartTotal,
                    adjustments = shoppingCart.adjustments
                )
            } else {
                // Empty cart, worded per session type
                val headline = when (type) {
                    APISessionType.Food -> stringResource(2131820998)
                    APISessionType.Tickets -> stringResource(2131820671)
                    APISessionType.Entitlements -> stringResource(2131820847)
                    APISessionType.Any -> ""
                }
                val body = when (type) {
                    APISessionType.Food -> stringResource(2131820997)
                    APISessionType.Tickets -> stringResource(2131820670)
                    APISessionType.Entitlements -> stringResource(2131820846)
                    APISessionType.Any -> ""
                }
                // For APISessionType.Any, both headline and body are empty strings.
                GenericEmptyStateView(headline, body)
            }
        } else if (model.loadFailed.value) {
            // This branch is reached only when there is no cart and loadFailed is true. The
            // wording depends on the type, and Any again gives empty text.
            val headline = when (type) {
                APISessionType.Food -> stringResource(2131821000)
                APISessionType.Tickets -> stringResource(2131820673)
                APISessionType.Entitlements -> stringResource(2131820849)
                APISessionType.Any -> ""
            }
            val body = when (type) {
                APISessionType.Food -> stringResource(2131820999)
                APISessionType.Tickets -> stringResource(2131820672)
                APISessionType.Entitlements -> stringResource(2131820848)
                APISessionType.Any -> ""
            }
            GenericEmptyStateView(
                title = headline,
                text = body,
                cta = stringResource(2131821144),
                ctaAction = {
                    scope.launch {
                        // Retry runs the same reloadCart used when the screen first appears.
                        model.reloadCart()
                    }
                }
            )
        }
    }

    // Placed outside the column, so the error sheet can appear in any of the content states.
    APIErrorSheetIfAvailableView(model)
}
