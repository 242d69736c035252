/*
 * Holds the Compose state for picking a pickup time slot at a venue and runs the API calls behind
 * it. loadTimeSlots fetches today's slots and keeps the current selection only if it is still
 * offered and available. selectTimeslot sends a chosen slot to the cart, refreshes the cart
 * through CommerceManager, then either finishes the activity with a boolean result or opens the
 * restaurant menu, depending on changeModally. changeTimeSlot moves an existing order to another
 * slot, using the guest or the logged-in endpoint. Failures go into error, which the view reads
 * through ErrorStateHolder.
 */
package com.zalderex.app.composables.screens.food

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.composables.views.components.ErrorStateHolder
import com.zalderex.app.extensions.activity
import com.zalderex.app.extensions.replaceArgs
import com.zalderex.app.extensions.setBoolResultAndFinish
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.api.DeliveryLocation
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.TimeSlot
import com.zalderex.app.model.api.Venue
import com.zalderex.app.model.api.requestresponse.OrderUpdateTimeSlotRequest
import com.zalderex.app.model.api.requestresponse.SelectVenueTimeSlotRequest
import com.zalderex.app.service.APIClient
import com.zalderex.app.service.APIError
import com.zalderex.app.service.APIErrorSystem
import com.zalderex.app.service.APIMethod
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.GenericApiEndpointI
import com.zalderex.app.service.Info
import com.zalderex.app.service.OrderUpdateTimeSlotEndpoint
import com.zalderex.app.service.OrderUpdateTimeSlotEndpoint2
import com.zalderex.app.service.Result2
import com.zalderex.app.service.SelectVenueTimeSlotEndpoint
import com.zalderex.app.service.UserManager
import com.zalderex.app.utils.Errors
import java.util.Date

class PickupWindowSelectionViewModel(
    info: Info,
    val user: UserManager,
    val commerce: CommerceManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), ErrorStateHolder {
    /**
     * Read once from saved state when the view model is built; if the key is missing it is false.
     */
    val changeModally = savedStateHandle.get<Boolean>("changeModally") ?: false
    /**
     * Backed by Compose state, so setting error from any method below recomposes the views that
     * read it.
     */
    private val _error: MutableState<APIError?> = mutableStateOf(null)
    override var error: APIError?
        get() = _error.value
        set(value) { _error.value = value }

    val loading = mutableStateOf(false)
    val loadFailed = mutableStateOf(false)
    val today = mutableStateOf(Date())
    val timeSlots = mutableStateOf<List<TimeSlot>?>(null)
    val selectedTimeSlot = mutableStateOf<TimeSlot?>(null)
    val saving = mutableStateOf(false)
    val slotLimit = 8
    val submitting = mutableStateOf(false)
    val showAllTimeSlots = mutableStateOf(false)

    suspend fun changeTimeSlot(context: Context, activity: HFEActivity, venue: Venue, orderId: String, slot: TimeSlot) {
        // The order counts as a guest order only if its id is in guestFoodOrders; otherwise the
        // logged-in endpoint is used, with orderId put into the path.
        val guestOrder = user.guestFoodOrders.firstOrNull { it.id == orderId }
        val result = if (guestOrder == null) {
            OrderUpdateTimeSlotEndpoint2(
                OrderUpdateTimeSlotRequest(venueId = venue.id, timeSlotId = slot.id),
                "order/my/{orderId}/update-time-slot",
                APIClient.Order.UpdateTimeSlotLoggedIn(),
                APISessionType.Food,
                pathParams = mutableMapOf("orderId" to orderId),
            ).callAsync()
        } else {
            // A guest order with no submit response returns here, so no request is sent, no
            // analytics event is tracked and no error is set.
            val submitOrderResponse = guestOrder.submitOrderResponse
                ?: return
            // The guest request identifies the order by the token id, token value and phone number
            // saved from the submit response.
            OrderUpdateTimeSlotEndpoint(
                OrderUpdateTimeSlotRequest(
                    submitOrderResponse.tokenId, submitOrderResponse.tokenValue, submitOrderResponse.phoneNumber,
                    venue.id, slot.id
                ),
                "order/update-time-slot",
                APIClient.Order.UpdateTimeSlot(),
                APISessionType.Food
            ).callAsync()
        }

        // Tracked whether or not the update succeeded. The status name comes from user.foodOrders
        // and is an empty string if the order or its status is not found there.
        AnalyticsService.trackEvent(AnalyticsEvent.ChangedOrderTimeslot(
            activity,
            venue,
            user.foodOrders.firstOrNull { it.id == orderId }?.fullStatus?.getNameWithContext(context) ?: "",
        ))

        when (result) {
            is Result2.Success -> {
                // Outside modal mode, a successful update ends here with nothing more to do.
                if (changeModally) context.activity?.setBoolResultAndFinish("changePickupResult", true)
            }
            is Result2.Failure -> {
                error = result.failure
            }
        }
    }

    suspend fun loadTimeSlots(venue: Venue) {
        loadFailed.value = false
        // The spinner shows only on the first load; on a refresh, the slots that were already
        // loaded stay on screen.
        loading.value = timeSlots.value == null
        val result = GenericApiEndpointI<EmptyInput, List<TimeSlot>>(
            EmptyInput(),
            "venue/{extVenueId}/today-time-slot",
            APIClient.Venue.TodayTimeSlot(),
            APISessionType.Food,
            method = APIMethod.Get,
            pathParams = mutableMapOf("extVenueId" to venue.id),
        ).callAsync()
        loading.value = false
        when (result) {
            is Result2.Failure -> {
                // A failed refresh leaves the old list in place, so only a failed first load sets
                // loadFailed.
                loadFailed.value = timeSlots.value == null
            }
            is Result2.Success -> {
                val value = result.value
                // The selection is kept only if the new list has an available slot with the same
                // id. If the selected slot is now unavailable, or the response is null, the `?:
                // false` makes the test fail and the selection is cleared.
                if (!(value?.any { it.isAvailable && it.id == selectedTimeSlot.value?.id } ?: false)) {
                    selectedTimeSlot.value = null
                }

                timeSlots.value = value;
            }
        }
    }

    suspend fun selectTimeslot(context: Context, nav: HFENav, activity: HFEActivity, venue: Venue, slot: TimeSlot, location: DeliveryLocation?) {
        val result = SelectVenueTimeSlotEndpoint(
            SelectVenueTimeSlotRequest(
                venue.id,
                slot.id,
                location?.id,
                location?.name,
            ),
            "cart/select-venue-time-slot",
            APIClient.Cart.SelectVenueTimeSlot(),
            APISessionType.Food
        ).callAsync()

        when (result) {
            is Result2.Failure -> {
                error = result.failure
            }
            is Result2.Success -> {
                // The cart is reloaded after the server accepts the slot. If the reload fails, an
                // UnableToUpdateCart error is shown even though the slot was stored.
                val updateSuccess = commerce.updateCart(APISessionType.Food);
                if (updateSuccess) {
                    if (changeModally) {
                        context.activity?.setBoolResultAndFinish("changePickupResult", true)
                        AnalyticsService.trackEvent(AnalyticsEvent.ChangedCartTimeslot(activity, venue))
                    } else {
                        // Opens the menu with restaurantId set to activity.id and isRootView set
                        // to "false".
                        nav.navigate(ModalRoutes.FoodRestaurantMenu.route.replaceArgs(mapOf(
                            "restaurantId" to activity.id,
                            "venueId" to venue.id,
                            "isRootView" to "false",
                        )))
                        AnalyticsService.trackEvent(AnalyticsEvent.PickedCartTimeslot(activity, venue))
                    }
                } else {
                    error = APIErrorSystem(Errors.API.UnableToUpdateCart)
                }
            }
        }
    }
}
