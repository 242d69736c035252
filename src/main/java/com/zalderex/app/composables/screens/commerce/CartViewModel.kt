/*
 * Drives a cart screen for one session type: it asks CommerceManager to refresh the cart, reports
 * cart views to analytics and clears the cart through the Cart.Clear endpoint. The visible items
 * are derived from whatever cart CommerceManager currently holds. Loading and failure flags are
 * compose state, and error goes through ErrorStateHolder, backed by _error so that assignments
 * recompose observers.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.zalderex.app.composables.views.components.ErrorStateHolder
import com.zalderex.app.model.api.ShoppingCartItem
import com.zalderex.app.model.api.cartVenue
import com.zalderex.app.model.api.itemsForCartVenueId
import com.zalderex.app.model.api.requestresponse.ClearCartRequest
import com.zalderex.app.model.api.requestresponse.ClearCartResponse
import com.zalderex.app.service.APIClient
import com.zalderex.app.service.APIEndpoint
import com.zalderex.app.service.APIError
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.Info
import com.zalderex.app.service.Result2 as Result
import com.zalderex.app.service.UserManager

class CartViewModel(
    info: Info,
    user: UserManager,
    commerce: CommerceManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    ErrorStateHolder {
    val commerceService = commerce
    private val _error = mutableStateOf<APIError?>(null)
    override var error: APIError?
        get() = _error.value
        set(value) {
            _error.value = value
        }

    /**
     * Falls back to the Tickets id when no "type" argument is present.
     */
    val type = APISessionType.fromId(savedStateHandle["type"] ?: APISessionType.Tickets.getId())

    val isLoading = mutableStateOf(false)
    val loadFailed = mutableStateOf(false)

    suspend fun reloadCart() {
        loadFailed.value = false

        // The loading indicator is shown only when no cart is cached yet; refreshing an already
        // loaded cart happens without it.
        isLoading.value = commerceService.cartFor(type) == null
        val result = commerceService.updateCart(type)

        val cart = commerceService.cartFor(type)
        if (cart != null) {
            // Tracks the view whenever a cart is available after the update, including a
            // previously cached cart when the update failed.
            AnalyticsService.trackEvent(AnalyticsEvent.CommerceViewCart(cart, type))
        }
        if (!result) {
            loadFailed.value = true
        }

        isLoading.value = false
    }

    suspend fun clearOrder() {
        isLoading.value = true
        val endpoint: APIEndpoint<ClearCartRequest, ClearCartResponse> =
            APIClient.Cart.Clear(ClearCartRequest(force = true), type)
        when (val result = endpoint.callAsync()) {
            is Result.Success -> {
                // The update result is not checked here, so a failed refresh after clearing sets
                // neither error nor loadFailed.
                commerceService.updateCart(type)
            }
            is Result.Failure -> {
                error = result.failure
            }
        }
        isLoading.value = false
    }

    val items: List<ShoppingCartItem> get() {
        val cart = commerceService.cartFor(type) ?: return emptyList()
        val venue = cart.cartVenue

        // Food carts show only the items of the cart's venue, and nothing when the cart has no
        // venue; any type other than Food and Tickets yields an empty list.
        return if (type == APISessionType.Food && venue != null) {
            cart.itemsForCartVenueId(venue.id.orEmpty())
        } else if (type == APISessionType.Tickets) {
            cart.flatItems
        } else {
            emptyList()
        }
    }
}
