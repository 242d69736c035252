/*
 * Builds a restaurant's food-ordering menu screen inside the modal commerce flow.
 * RestaurantMenuView looks up the restaurant in the local index and the venue in the commerce
 * manager, gets a RestaurantMenuViewModel, and hands that model to the scrollable menu body and to
 * the cart footer. The menu body reads the model's loading, category and empty state. It starts
 * menu loading again whenever the model's loadedAt value changes. The checkout and cart buttons
 * open their modal routes with the food session type and stay disabled while the cart has no
 * items.
 */
package com.zalderex.app.composables.screens.food

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.media.bodySize10
import app.media.subtitleSize17
import com.zalderex.app.R
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.composables.screens.commerce.ButtonTitleAction
import com.zalderex.app.composables.screens.commerce.ModalCommerceFlowScreen
import com.zalderex.app.composables.views.commerce.CartExpiredAlertView
import com.zalderex.app.composables.views.commerce.PickupWindowDisplayView
import com.zalderex.app.composables.views.commerce.RestaurantMenuCategoryView
import com.zalderex.app.composables.views.shared.GenericEmptyStateView
import com.zalderex.app.composables.views.shared.LoadingContainer
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.extensions.asCurrency
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.api.Venue
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.LocalCommerceManager
import com.zalderex.app.service.LocalInfo
import java.util.Date

@Composable
fun RestaurantMenuContentView(
    model: RestaurantMenuViewModel,
    restaurant: HFEActivity,
    venue: Venue,
    isRootView: Boolean
) {
    // The loading flag comes from the model, so the container follows whatever loadMenuItems sets
    // on it.
    LoadingContainer(isLoading = model.isLoading.value) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The pickup window can be edited only when this menu is not the root view.
            PickupWindowDisplayView(isEditable = !isRootView)
            ModuleHeader(
                ContentObject.forHeader(title = stringResource(2131821020), icon = "utensils"),
                modifier = Modifier.padding(dimensionResource(2131165426))
            )
            val categories = model.categories.value
            // When there are no categories and isEmpty is false, as before the first load
            // finishes, only the pickup window and header show.
            if (!categories.isNullOrEmpty()) {
                for (category in categories) {
                    RestaurantMenuCategoryView(restaurant, venue, category)
                }
            } else if (model.isEmpty.value) {
                GenericEmptyStateView(
                    title = stringResource(2131821131),
                    text = stringResource(2131821130),
                    cta = stringResource(2131821144),
                    ctaAction = {
                        // A new load date restarts the menu loading effect below.
                        model.loadedAt.value = Date()
                    }
                )
            }
        }
    }
    // The effect is keyed on loadedAt, so it runs once on first composition and again each time
    // that date is replaced. A key change cancels a load that is still running and starts a new
    // one. It sits outside LoadingContainer, so it is launched whatever that container shows.
    LaunchedEffect(model.loadedAt.value) {
        model.loadMenuItems(restaurant, venue)
    }
}

@Composable
fun RestaurantMenuView(restaurantId: String, venueId: String, isRootView: Boolean) {
    val commerceManager = LocalCommerceManager.current
    val context: Context = LocalContext.current
    // If any of these three lookups fails, the function returns before the view model is obtained,
    // so nothing is composed, not even the cart-expired alert.
    val index = LocalInfo.current.index ?: return
    val restaurant = index.activitiesById[restaurantId] ?: return
    val venue = commerceManager.venues.firstOrNull { it.id == venueId } ?: return
    val model: RestaurantMenuViewModel = hiltViewModel()

    // The checkout and cart buttons share one rule: while cartItemCount() is 0 both are disabled.
    val primaryButton = ButtonTitleAction(
        title = stringResource(R.string.commerce_button_checkout),
        disabled = model.cartItemCount() == 0,
        action = {
            ModalActivity.start(context, ModalRoutes.Checkout.route, mapOf("type" to APISessionType.Food))
        }
    )
    val tertiaryButton = ButtonTitleAction(
        title = model.cart?.viewCartLabel() ?: "",
        disabled = model.cartItemCount() == 0,
        action = {
            ModalActivity.start(context, ModalRoutes.CartView.route, mapOf("type" to APISessionType.Food))
        }
    )
    // The restaurant's title is used first, then the venue's display name, then an empty string.
    val title = restaurant.title ?: venue.displayName ?: ""

    ModalCommerceFlowScreen(
        navTitle = title,
        closeButton = isRootView,
        scrollableContent = {
            RestaurantMenuContentView(model, restaurant, venue, isRootView)
        },
        bottomContent = {
            RestaurantMenuFooterContentView(model)
        },
        primaryButton = primaryButton,
        tertiaryButton = tertiaryButton
    )
    // The alert is composed next to the flow screen for the food session type on every pass that
    // gets past the lookups above.
    CartExpiredAlertView(type = APISessionType.Food)
}

@Composable
fun RestaurantMenuFooterContentView(model: RestaurantMenuViewModel) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                stringResource(R.string.commerce_cart_total_label),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.subtitleSize17()
            )
            // A missing cart or missing totals gives 0.0, which asCurrency formats, so the footer
            // always shows an amount.
            val cartTotal = model.cart?.cartTotals?.cartTotal ?: 0.0
            Text(
                cartTotal.asCurrency,
                style = MaterialTheme.typography.subtitleSize17()
            )
        }
        Text(
            stringResource(R.string.menu_checkout_empty_cart_prompt),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySize10()
        )
    }
}
