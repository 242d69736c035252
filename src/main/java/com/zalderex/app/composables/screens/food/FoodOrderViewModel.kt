/*
 * Backs the screen for one food order: it finds the order in the user's cached food orders by the
 * id from saved state, loads its full details, and exposes them with loading, error and
 * walking-time state as Compose state. On creation it starts two jobs in its own main-thread
 * scope: one watches the device position to estimate the walking time to the order's venue, and
 * the other loads the order. The cancel and "on my way" actions choose a token-based request for
 * guest orders or a path-based request for account orders. On failure they set the error; on
 * success they reload the order and track an analytics event. Clearing the view model cancels the
 * scope, which ends both jobs.
 */
package com.zalderex.app.composables.screens.food

import android.location.Location
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.components.ErrorStateHolder
import com.zalderex.app.config.Config
import com.zalderex.app.config.RoutingMethod
import com.zalderex.app.extensions.asLocation
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.OrderDetails
import com.zalderex.app.model.api.requestresponse.OrderActionRequest
import com.zalderex.app.service.APIError
import com.zalderex.app.service.APIMethod
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.EmptyInputEndpoint
import com.zalderex.app.service.Info
import com.zalderex.app.service.NoOutputEndpoint
import com.zalderex.app.service.OrderActionEndpoint
import com.zalderex.app.service.APIClientOrderCancel1
import com.zalderex.app.service.OrderCancelEndpoint
import com.zalderex.app.service.APIClientOrderCancelLoggedIn1
import com.zalderex.app.service.APIClientOrderCommit1
import com.zalderex.app.service.APIClientOrderCommitLoggedIn1
import com.zalderex.app.service.APIClientOrderDetails1
import com.zalderex.app.service.OrderDetailsEndpoint
import com.zalderex.app.service.PositionManager
import com.zalderex.app.service.Result2 as Result
import com.zalderex.app.service.RouteFinder
import com.zalderex.app.service.UserManager
import com.zalderex.app.service.updateAccountFoodOrders
import com.zalderex.app.service.updateGuestFoodOrder
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FoodOrderViewModel(
    val info: Info,
    val user: UserManager,
    commerce: CommerceManager,
    val position: PositionManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    ErrorStateHolder {
    // Error handling
    val scope: CoroutineScope = CoroutineScope(ErrorLogger() + Dispatchers.Main)
    /**
     * Reads and writes go through the Compose state below, so composables reading the error
     * recompose whenever an action stores a failure.
     */
    override var error: APIError?
        get() = _error.value
        set(value) {
            _error.value = value
        }
    private val _error = mutableStateOf<APIError?>(null)

    /**
     * Taken from the navigation arguments; it falls back to an empty string when the key is
     * missing.
     */
    val orderId: String = savedStateHandle["orderId"] ?: ""
    /**
     * The order must already be in user.foodOrders, because first throws NoSuchElementException
     * when nothing matches, which makes construction fail. The value is fixed for the view model's
     * lifetime.
     */
    val summary = user.foodOrders.first { it.id == orderId }
    /**
     * Null until the first load finishes, so both actions do nothing before then.
     */
    var orderDetails: OrderDetails? by mutableStateOf(null)
    /** The table a delivery order goes to: today's delivery location. */
    val tableNumber = mutableStateOf(commerce.getDeliveryLocation2()?.name)

    /**
     * Set by setLoading around each request; a failed credential check also resets it.
     */
    val isLoading = mutableStateOf(false)
    /**
     * Only the network path of reloadOrder sets or clears this flag.
     */
    val hasLoadError = mutableStateOf(false)
    val isSendingOnMyWay = mutableStateOf(false)
    /**
     * Null until a route is first found; afterwards it keeps the last estimate when a later update
     * cannot compute one.
     */
    val etaMinutes = mutableStateOf<Int?>(null)


    init {
        // snapshotFlow emits each time the observed location state changes; null locations are
        // skipped and do not reset the estimate.
        snapshotFlow { position.location }
            .onEach { location ->
                location ?: return@onEach
                coordinateUpdated(location)
            }
            .launchIn(scope)

        // Launched separately so the order load does not wait on the location collector, which
        // never completes.
        scope.launch {
            reloadOrder()
        }
    }

    /**
     * Returns without touching etaMinutes when there is no index, the venue has no coordinate, or
     * no walking graph is cached.
     */
    private suspend fun coordinateUpdated(from: Location) {
        val index = info.index ?: return
        val to = summary.getVenueActivity(index)?.coordinate?.asLocation ?: return

        val walkingGraph = info.dataCache[RoutingMethod.walking] ?: emptyList()
        if (walkingGraph.isEmpty()) return // We can't estimate walking time without graph

        // Built fresh on every location update from the cached walking graph, using the configured
        // default routing method.
        val routeFinder = RouteFinder(
            routes = walkingGraph,
            method = Config.Map.routingMethodDefault
        )

        routeFinder.findRoute(from, to)?.let {
            val speed = it.method.speed
            // Seconds are truncated and then rounded up to whole minutes. For example, 500 m at
            // 1.4 gives 357 s, which is 5.95 minutes and shows as 6.
            val seconds = (it.meters / speed).toInt()
            val minutes = ceil(seconds.toDouble() / 60).roundToInt()
            etaMinutes.value = minutes
        }
    }

    fun currentOrderDetails(): OrderDetails? = orderDetails

    suspend fun cancelOrder() {
        val order = currentOrderDetails() ?: return
        setLoading(true)
        // Captured before the request so the analytics event reports the total of the order as it
        // was shown.
        val cartTotal = order.orderTotal
        val result = if (order.isGuestFoodOrder(user)) {
            // A missing token or phone number ends the action quietly: loading is cleared and no
            // error is set.
            val orderRequest = order.submitOrderResponse ?: return setLoading(false)
            val tokenId = orderRequest.tokenId ?: return setLoading(false)
            val tokenValue = orderRequest.tokenValue ?: return setLoading(false)
            val phoneNumber = orderRequest.phoneNumber ?: return setLoading(false)

            OrderCancelEndpoint(
                input = OrderActionRequest(
                    tokenId = tokenId,
                    tokenValue = tokenValue,
                    phoneNumber = phoneNumber
                ),
                path = "order/cancel",
                responseType = APIClientOrderCancel1(),
                sessionType = APISessionType.Food
            ).callAsync()
        } else {
            // A null id becomes an empty path segment and is still sent.
            val orderId = order.id ?: ""

            EmptyInputEndpoint(
                input = EmptyInput(),
                path = "order/my/{orderId}/cancel",
                responseType = APIClientOrderCancelLoggedIn1(),
                sessionType = APISessionType.Food,
                pathParams = mutableMapOf(
                    "orderId" to orderId,
                )
            ).callAsync().also {
                // Refresh orders cache after cancelling
                runCatching {
                    // Because runCatching swallows a failed refresh, only the cancel response
                    // decides the result below.
                    user.updateAccountFoodOrders()
                }
            }
        }

        // Cleared before the result is handled; on success, reloadOrder sets it again while it
        // fetches.
        setLoading(false)
        when (result) {
            is Result.Failure -> {
                error = result.failure
                return
            }
            is Result.Success -> {
                // Reloads so the screen shows the order's new status before the event is tracked.
                reloadOrder()

                AnalyticsService.trackEvent(AnalyticsEvent.FoodOrderCanceled(value = cartTotal))
            }
        }
    }

    /**
     * There are two paths. A summary that is already a full OrderDetails is shown at once and
     * refreshed through the guest-order update; otherwise the details are fetched by the summary's
     * id.
     */
    suspend fun reloadOrder() {
        // If we already have a full order, avoid refetching unless needed
        (summary as? OrderDetails)?.let {
            orderDetails = it
            setLoading(true)
            // A null result keeps the summary on screen. This path neither sets nor clears
            // hasLoadError.
            user.updateGuestFoodOrder(it)?.let {
                orderDetails = it
            }

            setLoading(false)
            return
        }

        setLoading(true)
        // Reset before each fetch, so a retry hides an earlier failure while it is in progress.
        hasLoadError.value = false

        val result = OrderDetailsEndpoint(
            input = EmptyInput(),
            path = "order/details/my/{extOrderId}",
            responseType = APIClientOrderDetails1(),
            sessionType = APISessionType.Food,
            method = APIMethod.Get,
            pathParams = mutableMapOf("extOrderId" to (summary.id ?: ""))
        ).callAsync()

        when (result) {
            is Result.Failure -> hasLoadError.value = true
            is Result.Success -> {
                when (val order = result.value) {
                    // A successful response with no body is treated as a load failure.
                    null -> hasLoadError.value = true
                    else -> {
                        // After a successful details fetch, refresh list to pick up status changes
                        val prevStatus = summary.fullStatus
                        // The comparison is against the summary captured at construction, not the
                        // last loaded details, so after any change of status every later reload
                        // also refreshes the list.
                        if (order.fullStatus != prevStatus) {
                            user.updateAccountFoodOrders()
                        }
                        orderDetails = order
                    }
                }
            }
        }

        setLoading(false)
    }

    fun setLoading(value: Boolean) {
        isLoading.value = value
    }

    /**
     * The scope is not tied to the ViewModel lifecycle, so it must be cancelled here to stop the
     * location collector and any pending load.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    /// Tells the store that the customer is on their way to the restaurant.
    ///
    /// Sends the commit request for the order. On failure the error state is updated;
    /// on success the order details are reloaded and a confirmation sheet is shown.
    suspend fun sayOnMyWay(scope: CoroutineScope, nav: HFENav) {
        // Follows the same guest/account split and credential checks as cancelOrder, but uses the
        // commit endpoints.
        val order = currentOrderDetails() ?: return
        setLoading(true)
        val cartTotal = order.orderTotal
        val result = if (order.isGuestFoodOrder(user)) {
            val orderRequest = order.submitOrderResponse ?: return setLoading(false)
            val tokenId = orderRequest.tokenId ?: return setLoading(false)
            val tokenValue = orderRequest.tokenValue ?: return setLoading(false)
            val phoneNumber = orderRequest.phoneNumber ?: return setLoading(false)

            OrderActionEndpoint(
                input = OrderActionRequest(
                    tokenId = tokenId,
                    tokenValue = tokenValue,
                    phoneNumber = phoneNumber
                ),
                path = "order/commit",
                responseType = APIClientOrderCommit1(),
                sessionType = APISessionType.Food
            ).callAsync()
        } else {
            val orderId = order.id ?: ""

            NoOutputEndpoint(
                input = EmptyInput(),
                path = "order/my/{orderId}/commit",
                responseType = APIClientOrderCommitLoggedIn1(),
                sessionType = APISessionType.Food,
                pathParams = mutableMapOf("orderId" to orderId),
            ).callAsync().also {
                // A failed refresh of the order list is swallowed and does not affect the commit
                // result.
                runCatching {
                    user.updateAccountFoodOrders()
                }
            }
        }

        setLoading(false)
        when (result) {
            is Result.Failure -> {
                error = result.failure
                return
            }
            is Result.Success -> {
                // Awaited before the sheet opens, so the sheet reads the reloaded order from this
                // model.
                reloadOrder()

                AnalyticsService.trackEvent(AnalyticsEvent.FoodOrderOnMyWay(value = cartTotal))

                // The sheet is launched in the caller's scope, not this model's, and receives this
                // view model as its model.
                nav.showBottomSheet(scope) {
                    FoodOrderDetailsOnMyWayConfirmationSheetView(model = this@FoodOrderViewModel)
                }
            }
        }
    }
}
