/*
 * Fetches a venue's menu from the food API and exposes the categories, a loading flag and an empty
 * flag as Compose state for the menu screen, plus a count of cart entries. loadMenuItems is a
 * suspend function that runs on the caller's coroutine and writes these states in place. Each
 * later call reuses the categories already loaded.
 */
package com.zalderex.app.composables.screens.food

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.Venue
import com.zalderex.app.model.api.VenueMenuItemCategory
import com.zalderex.app.model.api.cartVenue
import com.zalderex.app.model.api.itemsForCartVenueId
import com.zalderex.app.service.APIMethod
import com.zalderex.app.service.APIClientVenueMenu1
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.FoodOrderSubType
import com.zalderex.app.service.GenericApiEndpointI
import com.zalderex.app.service.Info
import com.zalderex.app.service.Result2
import com.zalderex.app.service.UserManager
import java.util.Date

class RestaurantMenuViewModel(info: Info, user: UserManager, commerce: CommerceManager, savedStateHandle: SavedStateHandle): ViewModel() {

    private val commerce = commerce

    val categories = mutableStateOf<List<VenueMenuItemCategory>?>(null)
    val isLoading = mutableStateOf(false)
    val loadedAt = mutableStateOf(Date())
    val isEmpty = mutableStateOf(false)

    val cart by derivedStateOf {
        commerce.foodCart
    }

    fun cartItemCount(): Int {
        // Returns 0 when there is no cart or the cart has no venue; otherwise it counts the
        // entries listed for that venue, not their quantities.
        val venueId = cart?.cartVenue?.id ?: return 0
        return cart?.itemsForCartVenueId(venueId)?.size ?: 0
    }

    suspend fun loadMenuItems(activity: HFEActivity, venue: Venue) {
        isEmpty.value = false
        // Only the first load, while categories is still null, shows the spinner; a reload keeps
        // the current menu on screen.
        isLoading.value = categories.value == null

        // The {extVenueId} placeholder in the path is filled from the map with venue.id.
        val endpoint = GenericApiEndpointI(
            EmptyInput(),
            "venue/{extVenueId}/menu",
            APIClientVenueMenu1(),
            APISessionType.Food,
            APIMethod.Get,
            mutableMapOf("extVenueId" to venue.id),
        )
        val response = endpoint.callAsync()

        // On failure categories keeps its previous value, so a failed reload still shows the old
        // menu.
        if (response is Result2.Success) {
            categories.value = response.value?.categories
            AnalyticsService.trackEvent(AnalyticsEvent.CommerceRestaurantMenuList(venue.id, venue.displayName, categories.value,
                if (activity.deliveryLocation) FoodOrderSubType.Delivery else FoodOrderSubType.Pickup))
        }

        // For example, a first load that fails leaves categories null, so isEmpty becomes true; an
        // empty category list gives the same result.
        isEmpty.value = categories.value.isNullOrEmpty()
        isLoading.value = false
    }

}
