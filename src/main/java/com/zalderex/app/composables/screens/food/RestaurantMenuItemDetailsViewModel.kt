/*
 * Holds the state for a restaurant menu item details screen: the item decoded from saved state, a
 * chosen quantity and a list of selected modifiers, all kept in Compose snapshot state.
 * getTotalPrice and canAddToCart derive the price and the add rule from that state. addToCart
 * builds a food cart request from the same state, posts it, refreshes the cart and logs analytics,
 * then either shows a confirmation snackbar or opens checkout. A failed request is exposed through
 * the error property of ErrorStateHolder.
 */
package com.zalderex.app.composables.screens.food

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.zalderex.app.R
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.composables.views.components.ErrorStateHolder
import com.zalderex.app.composables.views.shared.HFESnackBarData
import com.zalderex.app.extensions.getBase64EncodedObject
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.model.api.VenueMenuItem
import com.zalderex.app.model.api.VenueMenuItemModifier
import com.zalderex.app.model.api.cartVenue
import com.zalderex.app.model.api.requestresponse.AddToCartRequest
import com.zalderex.app.model.api.requestresponse.AddToCartRequestItem
import com.zalderex.app.model.api.requestresponse.AddToCartRequestItemModifier
import com.zalderex.app.service.APIClient
import com.zalderex.app.service.APIError
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.FoodOrderSubType
import com.zalderex.app.service.Info
import com.zalderex.app.service.Result2 as Result
import com.zalderex.app.service.UserManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RestaurantMenuItemDetailsViewModel(
    info: Info,
    user: UserManager,
    val commerce: CommerceManager,
    savedStateHandle: SavedStateHandle
) : ViewModel(), ErrorStateHolder {
    /**
     * Snapshot state backs error so that setting it updates the UI that reads it; null means no
     * error is shown.
     */
    private val errorState = mutableStateOf<APIError?>(null)
    override var error: APIError?
        get() = errorState.value
        set(value) { (errorState as MutableState<APIError?>).value = value }

    /**
     * When getBase64EncodedObject yields null, a blank item with empty id and zero prices is used
     * instead, so the screen can still be built.
     */
    val menuItem = savedStateHandle.getBase64EncodedObject("item", VenueMenuItem::class.java)
        ?: VenueMenuItem("", null, 0.0, 0.0)

    val quantity = mutableIntStateOf(0)
    val isAddingToCart = mutableStateOf(false)

    // Modifiers included by default start out selected
    val modifiers = mutableStateListOf<VenueMenuItemModifier>().apply {
        // Modifiers from every group are flattened, with a null group list or modifier list
        // treated as empty; only a default quantity of exactly 1 preselects a modifier.
        addAll(menuItem.modifierGroups.orEmpty().flatMap { it.modifiers.orEmpty() }.filter { it.defaultQuantity == 1 })
    }

    init {
        // Starting at the item's minimum means a minimum of 0 leaves canAddToCart false until the
        // quantity is raised.
        quantity.intValue = menuItem.minQuantity
    }

    /**
     * Modifier prices are charged per unit of the item: unit price 8.0, modifiers 1.5 and 0.5, and
     * quantity 2 give 16.0 + 4.0 = 20.0.
     */
    fun getTotalPrice(): Double =
        menuItem.unitPrice * quantity.value + modifiers.sumOf { it.unitPrice } * quantity.value

    fun canAddToCart(): Boolean {
        val metModifierGroupRequirements =
            menuItem.modifierGroups.isNullOrEmpty() || menuItem.modifierGroups!!.all { it.isValid(modifiers) }
        return quantity.value > 0 && metModifierGroupRequirements
    }

    suspend fun addToCart(
        context: Context,
        nav: HFENav,
        toasts: SnackbarHostState,
        checkout: Boolean
    ) {
        isAddingToCart.value = true
        error = null

        val request = AddToCartRequest.forMenuItem(
            AddToCartRequestItem(
                cartVenueId = commerce.foodCart?.cartVenue?.id,
                menuVariantId = menuItem.id,
                quantity = quantity.value,
                modifiers = modifiers.map { AddToCartRequestItemModifier(it.id, 1) }
            )
        )

        when (val addToCartResult = APIClient.Cart.Add(request, APISessionType.Food).callAsync()) {
            is Result.Success -> {
                // The cart is refreshed before foodCart is read below for the delivery or pickup
                // subtype.
                commerce.updateCart(APISessionType.Food)

                AnalyticsService.trackEvent(
                    AnalyticsEvent.CommerceAddRestaurantMenuItemToCart(
                        menuItem,
                        quantity.value,
                        getTotalPrice(),
                        if (commerce.foodCart?.isDeliveryOrder == true) FoodOrderSubType.Delivery else FoodOrderSubType.Pickup
                    )
                )

                if (!checkout) {
                    // Confirm the addition; the snackbar action opens the cart
                    GlobalScope.launch {
                        val result = toasts.showSnackbar(HFESnackBarData(
                            FontAwesomeRegularC.Icon.checkCircle,
                            context.getString(R.string.venueAddToCart),
                            context.getString(R.string.venueItemAddInfo)
                        ))
                        if (result == SnackbarResult.ActionPerformed) {
                            ModalActivity.start(context, ModalRoutes.CartView.route, mapOf("type" to APISessionType.Food))
                        }
                    }
                }

                // Both the add-only flow and the checkout flow leave this screen after a
                // successful add.
                nav.popBackStack()

                if (checkout) {
                    GlobalScope.launch {
                        ModalActivity.start(context, ModalRoutes.Checkout.route, mapOf("type" to APISessionType.Food))
                    }
                }
            }
            is Result.Failure -> {
                // The failure is stored for display, and the screen does not navigate.
                error = addToCartResult.failure
            }
        }

        // Reached after either branch, re-enabling the add action.
        isAddingToCart.value = false
    }
}
