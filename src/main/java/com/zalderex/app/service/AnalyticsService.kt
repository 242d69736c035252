/*
 * Sends app usage to Firebase Analytics through a single process-wide object: user properties that
 * follow observed app state, named events with parameter bundles, and screen views. On first
 * access, the init block starts snapshot-flow collectors on the main dispatcher. They rewrite user
 * properties whenever login, location, tickets, food orders, lists or alerts change, and the block
 * records the font scale once. trackEvent and trackScreen both refresh the notification-permission
 * property first, then build a Bundle from the given event or screen and log it. trackScreen
 * stores the screen, tab and sub-tab it received, and trackEvent reads them back, so each event is
 * stamped with the context of the last screen view logged before it.
 */
package com.zalderex.app.service

import android.content.Context
import android.os.Bundle

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.zalderex.app.application.HFEApp
import com.zalderex.app.composables.navigation.TabItem
import com.zalderex.app.composables.views.tickets.TicketsTabLabel
import com.zalderex.app.extensions.asBoolString
import com.zalderex.app.extensions.lowercased
import com.zalderex.app.model.ParkList
import com.zalderex.app.model.api.TicketType
import com.zalderex.app.model.api.Product
import com.zalderex.app.model.api.analyticsProductList
import com.zalderex.app.model.api.analyticsProductDetails
import com.zalderex.app.model.api.analyticsProductDetails
import com.zalderex.app.model.api.analyticsCart
import com.zalderex.app.model.api.analyticsProductListForItems
import com.zalderex.app.service.AppScreen.*

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * As a Kotlin object, its init block runs once, on the first access to any member, and the
 * collectors it launches are never cancelled by code in this object.
 */
object AnalyticsService {

    /**
     * Written only at the end of trackScreen and null until the first screen view. trackEvent
     * reads it for "screen", and trackScreen reads it for "previousScreen" before overwriting it.
     */
    var lastScreen: AppScreen? = null
        private set
    /**
     * Set by trackScreen from its argument. trackEvent adds its nameForAnalytics as the "tab"
     * parameter when both are non-null.
     */
    var tab: TabItem? = null
        private set
    var lastSearchTerm: String? = null
    /**
     * Copied from the "subTab" entry of the last screen_view bundle. It may therefore come from
     * the TicketsTabLabel argument or from a screen's own selected tab, and it is null when
     * neither supplied one.
     */
    private var subTab: String? = null
    private var pendingSubTab: String? = null

    /**
     * Every user property and event in this object goes through this one instance.
     */
    val analytics = Firebase.analytics

    /**
     * Starts as null, so the first permission check always differs from it and always sends the
     * property.
     */
    private val notificationPermission = mutableStateOf<Boolean?>(null)
    /**
     * Returns the same state object typed as read-only State, so outside code can observe the
     * value but only trackNotificationPermission changes it.
     */
    val notificationsEnabled: State<Boolean?> get() = notificationPermission

    init {
        // CoroutineScope adds a plain Job here. An exception in one collector is printed by the
        // handler and also cancels the other collectors in this scope. Dispatchers.Main keeps the
        // snapshot reads and setUserProperty calls on the main thread.
        val scope = CoroutineScope(
            CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() } + Dispatchers.Main
        )

        // position and info are taken once here and captured by every location-related collector
        // for the life of the process.
        val services = ApiServiceProvider.provide()
        val position = services.position
        val info = services.info
        // Launching happens before the font scale is sent. Each collector sends its first value
        // once the main dispatcher runs it.
        trackUserProperties(scope, info, position)

        // Read only once at init, so a later change of the system font size is not resent while
        // the process lives. For example, a scale of 1.15f is sent as the string "1.15".
        HFEApp.context.resources.configuration.fontScale.toString().let {
            analytics.setUserProperty("fontScale", it)
        }
    }

    // Keeps the user properties in sync with the observed app state
    private fun trackUserProperties(scope: CoroutineScope, info: Info, position: PositionManager) {
        // snapshotFlow reruns its block when a snapshot state it read changes and emits only
        // values unequal to the previous one. Each property is therefore sent once when collection
        // starts and again only on a real change.
        snapshotFlow { UserManager.isLoggedIn }
            .onEach { analytics.setUserProperty("loggedIn", it.asBoolString) }
            .launchIn(scope)

        // Re-reads position.location inside onEach. When the location is null or info.index is
        // null, the value sent is null, which Firebase treats as clearing the property.
        snapshotFlow { position.location }
            .onEach { analytics.setUserProperty("currentProperty", position.location?.let { info.index?.currentUserProperty(it) }?.name) }
            .launchIn(scope)

        // Only the read of isLocationEnabled is tracked. A change of authorizationStatus alone
        // does not resend locationServices; it is resent only when isLocationEnabled changes.
        // The location property and the once-a-day geofence events follow each new location.
        snapshotFlow { position.location }
            .onEach { TrackUserProperties4(info, position)(it) }
            .launchIn(scope)

        // Only isAuthorized.value is read inside the snapshot block. A change of permissionStatus
        // that leaves isAuthorized the same emits nothing, so the status name is resent only when
        // the authorized flag flips.
        snapshotFlow { position.isAuthorized.value }
            .onEach { analytics.setUserProperty("locationServices", position.permissionStatus.nameForAnalytics) }
            .launchIn(scope)

        // The emitted list is ignored. observeTickets reads UserManager.tickets again, so it works
        // on whatever list is current when it runs.
        snapshotFlow { UserManager.tickets }
            .onEach { observeTickets() }
            .launchIn(scope)

        // As with tickets, the emitted value is ignored and observeFoodOrders reads UserManager
        // state itself.
        snapshotFlow { UserManager.foodOrders }
            .onEach { observeFoodOrders() }
            .launchIn(scope)

        // Only emptiness is reported. Adding a second list to one that already exists re-emits,
        // but it resends the same "has lists" value.
        snapshotFlow { MyListsManager.getAllLists() }
            .onEach { analytics.setUserProperty("hasLists", it.isNotEmpty().asBoolString) }
            .launchIn(scope)

        // toList copies the alerts inside the block, so each emission is compared by contents with
        // the last one and is not changed later under the collector. Only whether the copy is
        // empty is sent.
        snapshotFlow { WaitTimeAlertManager.alerts.toList() }
            .onEach { analytics.setUserProperty("hasWaitTimeAlerts", it.isNotEmpty().asBoolString) }
            .launchIn(scope)

        // Same pattern as wait-time alerts: a copied list, with only its emptiness sent as
        // hasScheduleAlerts.
        snapshotFlow { ScheduleAlertManager.scheduleAlerts.toList() }
            .onEach { analytics.setUserProperty("hasScheduleAlerts", it.isNotEmpty().asBoolString) }
            .launchIn(scope)
    }

    // Checked on every tracked event and screen so a change in the system setting is picked up
    fun trackNotificationPermission() {
        // Uses the application context, so it can run from the init collectors, trackEvent or
        // trackScreen without an Activity.
        val context = HFEApp.context
        // areNotificationsEnabled reports whether the user has blocked all notifications for the
        // app in system settings.
        val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()

        // Compares with the cached value, so the property is sent on the first call and afterwards
        // only on a change. For example, true then false after the user turns notifications off in
        // settings sends one update. Setting the state also updates any Compose reader of
        // notificationsEnabled.
        if (enabled != notificationPermission.value) {
            notificationPermission.value = enabled
            analytics.setUserProperty("notificationPermission", enabled.asBoolString)
        }
    }

    /**
     * Makes three separate passes over the ticket list and sets one boolean property per type. For
     * example, a list of [Pass, AddOn] sends hasTickets false, hasPasses true and hasAddons true.
     * An empty list sends false for all three.
     */
    fun observeTickets() {
        val tickets = UserManager.tickets.filter { it.type == TicketType.Ticket }
        analytics.setUserProperty("hasTickets", tickets.any().asBoolString)

        val passes = UserManager.tickets.filter { it.type == TicketType.Pass }
        analytics.setUserProperty("hasPasses", passes.any().asBoolString)

        val hasAddOns = UserManager.tickets.filter { it.type == TicketType.AddOn }
        analytics.setUserProperty("hasAddons", hasAddOns.any().asBoolString)
    }

    fun observeFoodOrders() {
        // hasFoodOrders comes from UserManager.hasFoodOrders(), while the active flag below is
        // computed here from the foodOrders list.
        analytics.setUserProperty("hasFoodOrders", UserManager.hasFoodOrders().asBoolString)

        // any returns false for an empty list, so no orders means no active orders.
        val hasActiveOrders = UserManager.foodOrders.any { it.isActive }
        analytics.setUserProperty("hasActiveFoodOrders", hasActiveOrders.asBoolString)
    }

    /**
     * Works in three stages: event-specific parameters, then screen/tab/subTab context, then the
     * event name, which is finally logged with the bundle. The name lookup is a when used as a
     * value, so the compiler requires every AnalyticsEvent subtype to have a name there.
     */
    fun trackEvent(event: AnalyticsEvent) {
        // Runs before logging so the notificationPermission user property is current when this
        // event is recorded.
        trackNotificationPermission()

        val parameters = Bundle()

        when (event) {
            // Events that carry no data of their own are grouped into this empty branch. They
            // still receive the screen, tab and subTab parameters added after this when.
            AnalyticsEvent.LoggedIn,
            is AnalyticsEvent.SearchEmpty,
            is AnalyticsEvent.SearchEmptyResults,
            is AnalyticsEvent.AddedScheduleAlertEmpty,
            AnalyticsEvent.LoggedOut,
            AnalyticsEvent.CreatedAccount,
            AnalyticsEvent.ChangedPassword,
            AnalyticsEvent.PasswordRecovery,
            AnalyticsEvent.LogInFailed,
            AnalyticsEvent.FeedbackIgnore,
            AnalyticsEvent.FoodOrderResume,
            AnalyticsEvent.PressedEnableNotificationsAfterCheckout,
            AnalyticsEvent.CommerceCartClearOrder,
            AnalyticsEvent.CommerceCartReturnToMenu -> {}
            is AnalyticsEvent.ExploreCategory -> parameters.putString("activityList", event.activityList.title ?: "")
            is AnalyticsEvent.MapMarker -> parameters.putString("activity", event.activity.title ?: "")
            is AnalyticsEvent.PropertyFilter -> {
                // The property filter sends the property's name plus the boolean state it was
                // switched to.
                parameters.putString("property", event.property.name)
                parameters.putBoolean("newStatus", event.newStatus)
            }
            is AnalyticsEvent.WayfindingPreview -> {
                // The preview always reports crossProperty as false. The Wayfinding branch below
                // sends the flag carried by the event.
                parameters.putString("activity", event.activity.title ?: "")
                parameters.putString("wayfindingMethod", event.method)
                parameters.putBoolean("crossProperty", false)
            }
            is AnalyticsEvent.Wayfinding -> {
                parameters.putString("activity", event.activity.title ?: "")
                parameters.putString("wayfindingMethod", event.method)
                parameters.putBoolean("crossProperty", event.crossProperty)
            }
            is AnalyticsEvent.PropertyEmpty -> TODO()
            is AnalyticsEvent.Search -> {
                // Trimming runs before lowercased, so "  Coaster " and "Coaster" report the same
                // term. The key matches Firebase's standard search_term parameter.
                parameters.putString("search_term", event.term.trim().lowercased)
                // The raw result count is sent, including 0 for searches that found nothing.
                parameters.putInt("searchResultCount", event.results)
            }
            is AnalyticsEvent.SocialSharing -> {
                parameters.putString("activity", event.activity.title ?: "")
                parameters.putString("url", event.url)
            }
            is AnalyticsEvent.CreatedList -> parameters.putString("listName", event.listName)
            is AnalyticsEvent.DeletedList -> parameters.putString("listName", event.listName)
            is AnalyticsEvent.AddedToList -> {
                // The parameter key comes from the item's analyticsKey, so the same event name can
                // carry different keys depending on the kind of item added.
                parameters.putString(event.item.analyticsKey, event.item.listItemtitle)
                parameters.putString("listName", event.listName)
            }
            is AnalyticsEvent.DeletedFromList -> {
                parameters.putString(event.item.analyticsKey, event.item.listItemtitle)
                parameters.putString("listName", event.listName)
            }
            is AnalyticsEvent.ListItemMarkedAsComplete -> {
                parameters.putString(event.item.analyticsKey,event.item.listItemtitle)
                parameters.putString("listName", event.listName)
            }
            is AnalyticsEvent.ListItemDeleted -> {
                parameters.putString(event.item.analyticsKey, event.item.listItemtitle)
                parameters.putString("listName", event.listName)
            }
            is AnalyticsEvent.CopiedParkList -> parameters.putString("listName", event.listName)
            is AnalyticsEvent.AddedWaitTimeAlert -> {
                parameters.putString("activity", event.activity.title ?: "")
                // A null wait time is sent as 0, so 0 in the data can mean either no wait or no
                // value. The same rule applies to the two wait-time branches below.
                parameters.putInt("waitTime", event.waitTime ?: 0)
            }
            is AnalyticsEvent.ShowedWaitTimeAlert -> {
                parameters.putString("activity", event.activity.title ?: "")
                parameters.putInt("waitTime", event.waitTime ?: 0)
            }
            is AnalyticsEvent.DeletedWaitTimeAlert -> {
                parameters.putString("activity", event.activity.title ?: "")
                parameters.putInt("waitTime", event.waitTime ?: 0)
            }
            is AnalyticsEvent.AddedScheduleAlert -> {
                // orEmpty gives the same result as the ?: "" used in other branches: a missing
                // title becomes an empty string.
                parameters.putString("activity", event.activity.title.orEmpty())
                parameters.putString("showTime", event.showTime ?: "")
            }
            is AnalyticsEvent.DeletedScheduleAlert -> {
                parameters.putString("activity", event.activity.title.orEmpty())
                parameters.putString("showTime", event.showTime ?: "")
            }
            is AnalyticsEvent.DynamicAction -> {
                // The action's own bundle is merged first. module and deeplink are put afterwards,
                // so they replace any same-named keys that bundle contained.
                parameters.putAll(event.action.paramsForAnalytics(event.info))
                parameters.putString("module", event.module.nameForAnalytics)
                event.deeplinkUrl?.let {
                    // deeplink is added only when deeplinkUrl is non-null, and it is sent as its
                    // toString form.
                    parameters.putString("deeplink", event.deeplinkUrl.toString())
                }
            }
            is AnalyticsEvent.NotificationPermissions -> {
                // The notification status uses rawValue, while the location status below uses
                // nameForAnalytics.
                parameters.putString("status", event.status.rawValue)
            }
            is AnalyticsEvent.LocationPermissions -> {
                parameters.putString("status", event.status.nameForAnalytics)
            }
            is AnalyticsEvent.FeedbackRating -> {
                parameters.putInt("rating", event.rating)
            }
            is AnalyticsEvent.CommerceEmpty -> {
                // Builds the parameters from an empty product list, so this view_item_list event
                // carries whatever that builder produces for zero products.
                parameters.putAll(emptyList<Product>().analyticsProductList())
            }
            is AnalyticsEvent.CommerceRestaurantMenuList -> {
                // When categories is null, no product parameters are added and the event is logged
                // with the context parameters only.
                event.categories?.let {
                    parameters.putAll(
                        it.analyticsProductList(
                            venueId = event.venueId,
                            venueName = event.venueName,
                            subtype = event.subtype
                        )
                    )
                }
            }
            is AnalyticsEvent.CommerceEmptyMenu -> {
                parameters.putAll(emptyList<Product>().analyticsProductList())
            }
            is AnalyticsEvent.CommerceSelectRestaurantMenuItem -> {
                // The single tapped item is wrapped in a one-element list so the list builder can
                // be reused with the venue fields.
                parameters.putAll(
                    listOf(event.item).analyticsProductListForItems(
                        venueId = event.venueId,
                        venueName = event.venueName,
                        subtype = event.subtype)
                )
            }
            is AnalyticsEvent.CommerceViewProductDetails -> {
                parameters.putAll(
                    event.product.analyticsProductDetails()
                )
            }
            is AnalyticsEvent.CommerceViewRestaurantMenuItemDetails -> {
                parameters.putAll(event.item.analyticsProductDetails())
            }
            is AnalyticsEvent.CommerceAddProductsToCart -> {
                // parameters is still empty in this branch, so merging subParams gives the same
                // bundle as writing into parameters directly. The currency is fixed and value is
                // the event's total.
                val subParams = Bundle()

                subParams.putString("currency", "USD")
                subParams.putDouble("value", event.total)
                subParams.putString("type", event.type.analyticsName)

                // putParcelableArray requires the products to be Parcelable, and they are sent
                // unchanged as the items array.
                subParams.putParcelableArray("items", event.products.toTypedArray())
                parameters.putAll(subParams)
            }
            is AnalyticsEvent.CommerceAddRestaurantMenuItemToCart -> {
                val subParams = Bundle()

                subParams.putString("currency", "USD")
                subParams.putDouble("value", event.total)
                // The type is always the Food session type for restaurant menu items, while the
                // subtype comes from the event.
                subParams.putString("type", APISessionType.Food.analyticsName)
                subParams.putString("subtype", event.subtype.analyticsName)

                // The chosen quantity is passed into analyticsProduct, so the single item entry
                // carries how many were added.
                subParams.putParcelableArray("items", listOf(
                    event.item.analyticsProduct(quantity = event.quantity)
                ).toTypedArray())

                parameters.putAll(subParams)
            }
            is AnalyticsEvent.CommerceRemoveItemFromCart -> {
                val subParams = Bundle()

                subParams.putString("currency", "USD")
                subParams.putDouble("value", event.total)
                subParams.putString("type", event.type.analyticsName)

                // Only the removed item is sent, as a one-element items array.
                subParams.putParcelableArray("items", listOf(event.item).toTypedArray())
                parameters.putAll(subParams)
            }
            is AnalyticsEvent.CommerceViewCart -> {
                // View cart and begin checkout build identical parameters from the cart and order
                // type. Only the event names differ.
                parameters.putAll(
                    event.cart.analyticsCart(
                        orderType = event.type,
                    )
                )
            }
            is AnalyticsEvent.CommerceBeginCheckout -> {
                parameters.putAll(
                    event.cart.analyticsCart(
                        orderType = event.type,
                    )
                )
            }
            is AnalyticsEvent.CommerceAddPaymentInfo -> {
                // The cart may be null here. In that case no commerce parameters are added, and
                // paymentType is used only when a cart exists.
                event.cart?.analyticsCart(
                    paymentType = event.paymentType,
                    orderType = event.type,
                )?.let { parameters.putAll(it) }
            }
            is AnalyticsEvent.CommercePurchase -> {
                // Like payment info, a null cart logs purchase with the context parameters only.
                event.cart?.analyticsCart(
                    orderType = event.type,
                )?.let { parameters.putAll(it) }
            }
            is AnalyticsEvent.FoodOrderStart -> {
                parameters.putBoolean("orderInProgress", event.orderInProgress)
            }
            is AnalyticsEvent.PickedCartTimeslot -> {
                // Missing names fall back to "no-title" and "no-name" rather than the empty
                // strings used elsewhere. deliveryLocation true maps to Delivery's analyticsName
                // and false to Pickup's.
                parameters.putString("restaurant", event.restaurant.title ?: "no-title")
                parameters.putString("venue", event.venue.displayName ?: "no-name")
                parameters.putString("subtype", event.restaurant.deliveryLocation.let { if (it) FoodOrderSubType.Delivery else FoodOrderSubType.Pickup }.analyticsName)
            }
            is AnalyticsEvent.ChangedCartTimeslot -> {
                parameters.putString("restaurant", event.restaurant.title ?: "no-title")
                parameters.putString("venue", event.venue.displayName ?: "no-name")
                parameters.putString("subtype", event.restaurant.deliveryLocation.let { if (it) FoodOrderSubType.Delivery else FoodOrderSubType.Pickup }.analyticsName)
            }
            is AnalyticsEvent.ChangedOrderTimeslot -> {
                parameters.putString("restaurant", event.restaurant.title ?: "no-title")
                parameters.putString("venue", event.venue.displayName ?: "no-name")
                // Changing an existing order's timeslot also sends the order status. Otherwise it
                // matches the cart timeslot branches.
                parameters.putString("status", event.status)
                parameters.putString("subtype", event.restaurant.deliveryLocation.let { if (it) FoodOrderSubType.Delivery else FoodOrderSubType.Pickup }.analyticsName)
            }
            is AnalyticsEvent.TimeslotsUnavailable -> {
                parameters.putString("restaurant", event.restaurant.title ?: "no-title")
                parameters.putString("venue", event.venue.displayName ?: "no-name")
                parameters.putString("subtype", event.restaurant.deliveryLocation.let { if (it) FoodOrderSubType.Delivery else FoodOrderSubType.Pickup }.analyticsName)
            }
            is AnalyticsEvent.APIErrorShown -> {
                parameters.putString("message", event.message)
            }
            is AnalyticsEvent.FoodOrderCanceled -> {
                // A null value is left out entirely rather than sent as 0, unlike wait times
                // above.
                event.value?.let { parameters.putDouble("value", it.toDouble()) }
            }
            is AnalyticsEvent.FoodOrderOnMyWay -> {
                event.value?.let { parameters.putDouble("value", it.toDouble()) }
            }
            is AnalyticsEvent.CommerceEmptyCart -> {
                val subParams = Bundle()

                // Sends fixed counts of 0 and an items array holding a single null entry, none of
                // it taken from the event.
                subParams.putInt("before", 0)
                subParams.putInt("after", 0)
                subParams.putParcelableArray("items", listOf<Bundle?>(null).toTypedArray())
                parameters.putAll(subParams)
            }
            is AnalyticsEvent.PoiFeedback -> {
                // The rating, the point of interest's title (empty when missing) and the
                // feedback's analytics code are sent together.
                parameters.putInt("rating", event.rating)
                parameters.putString("activity", event.poi.title ?: "")
                parameters.putString("code", event.feedback.analytics)
            }
            is AnalyticsEvent.PoiFeedbackIgnore -> {
                parameters.putString("activity", event.poi.title ?: "")
                parameters.putString("code", event.feedback.analytics)
            }
            is AnalyticsEvent.SkippedScavengerHuntOnboarding -> {
                // Every scavenger hunt event uses the hunt's code under "id", the same key the
                // scavenger hunt screens use in trackScreen.
                parameters.putString("id", event.sh.code)
            }
            is AnalyticsEvent.CompletedScavengerHuntOnboarding -> {
                parameters.putString("id", event.sh.code)
            }
            is AnalyticsEvent.PressedScavengerHuntCta -> {
                parameters.putString("id", event.sh.code)
                parameters.putString("source", event.source)
                // The source is a plain string from the caller. The status is converted through
                // its analyticsName.
                parameters.putString("status", event.status.analyticsName)
            }
            is AnalyticsEvent.FoundScavengerHuntItem -> {
                parameters.putString("id", event.sh.code)
                parameters.putString("item", event.item.label)
            }
            is AnalyticsEvent.CompletedScavengerHunt -> {
                parameters.putString("id", event.sh.code)
                parameters.putString("item", event.item.label)
            }
            is AnalyticsEvent.RedeemedScavengerHuntPrize -> {
                parameters.putString("id", event.sh.code)
            }
            is AnalyticsEvent.OptedOutOfScavengerHunt -> {
                parameters.putString("id", event.sh.code)
            }
            is AnalyticsEvent.ViewedMediaItem -> {
                parameters.putString("media", event.item.title)
                // geofenced is sent as a string produced by asBoolString rather than with
                // putBoolean. success is also a string here.
                parameters.putString("geofenced", event.item.isGeofenced.asBoolString)
                parameters.putString("url", event.url)
                parameters.putString("success", event.success)
            }
            is AnalyticsEvent.AddedToListFromMediaPromo -> {
                parameters.putString("media", event.item.title)
                // The deeplink is optional and is left out when the event has no url.
                event.url?.let { parameters.putString("deeplink", it) }
            }
            is AnalyticsEvent.ScheduledAlarmTriggered -> {
                parameters.putString("type", event.type)
                // diff is sent as a Long, exactly as carried by the event.
                parameters.putLong("diff", event.diff)
            }
            is AnalyticsEvent.DeleteAccount -> {
                // Both reason and free text are optional, so this event may carry either one,
                // both, or neither.
                event.option?.let { parameters.putString("reason", it.title) }
                event.other?.let { parameters.putString("other", it) }
            }
        }

        // Context is added after the event's own parameters, so these keys replace any same-named
        // ones an event branch set. "screen" is omitted until a screen has been tracked or when
        // its name is null.
        lastScreen?.let { screen ->
            (screen.getScreenName())?.let {
                parameters.putString("screen", it)
            }
        }

        // Omitted when no tab has been tracked or the tab has no analytics name.
        tab?.nameForAnalytics?.let {
            parameters.putString("tab", it)
        }

        // This is the sub-tab stored by the last trackScreen call, not one passed with the event.
        subTab?.let { subTab ->
            parameters.putString("subTab", subTab)
        }

        // Several events share one name and differ only in their parameters. For example,
        // CommerceEmpty and CommerceRestaurantMenuList both log view_item_list. The commerce names
        // follow Firebase's standard snake_case ecommerce events, while the rest are camelCase.
        val eventName = when(event) {
            is AnalyticsEvent.ExploreCategory -> "exploreCategory"
            is AnalyticsEvent.MapMarker -> "mapMarker"
            is AnalyticsEvent.PropertyFilter -> "propertyFilter"
            is AnalyticsEvent.WayfindingPreview -> "wayfindingPreview"
            is AnalyticsEvent.Wayfinding -> "wayfinding"
            is AnalyticsEvent.Search -> "search"
            is AnalyticsEvent.SocialSharing -> "socialSharing"
            is AnalyticsEvent.LoggedIn -> "loggedIn"
            is AnalyticsEvent.LogInFailed -> "logInFailed"
            is AnalyticsEvent.LoggedOut -> "loggedOut"
            is AnalyticsEvent.CreatedAccount -> "createdAccount"
            is AnalyticsEvent.ChangedPassword -> "changedPassword"
            is AnalyticsEvent.PasswordRecovery -> "passwordRecovery"
            is AnalyticsEvent.CreatedList -> "createdList"
            is AnalyticsEvent.DeletedList -> "deletedList"
            is AnalyticsEvent.AddedToList -> "addedToList"
            is AnalyticsEvent.DeletedFromList -> "deletedFromList"
            is AnalyticsEvent.ListItemMarkedAsComplete -> "listItemMarkedAsComplete"
            is AnalyticsEvent.ListItemDeleted -> "listItemDeleted"
            is AnalyticsEvent.CopiedParkList -> "copiedParkList"
            is AnalyticsEvent.AddedWaitTimeAlert -> "addedWaitTimeAlert"
            is AnalyticsEvent.ShowedWaitTimeAlert -> "showedWaitTimeAlert"
            is AnalyticsEvent.DeletedWaitTimeAlert -> "deletedWaitTimeAlert"
            is AnalyticsEvent.AddedScheduleAlert -> "addedScheduleAlert"
            is AnalyticsEvent.SearchEmpty -> "showedScheduleAlert"
            is AnalyticsEvent.SearchEmptyResults -> "searchEmptyResults"
            is AnalyticsEvent.AddedScheduleAlertEmpty -> "addedScheduleAlertEmpty"
            is AnalyticsEvent.DeletedScheduleAlert -> "deletedScheduleAlert"
            is AnalyticsEvent.DynamicAction -> "dynamicAction"
            is AnalyticsEvent.NotificationPermissions -> "notification_permissions"
            is AnalyticsEvent.LocationPermissions -> "location_permissions"
            // Branches without "is" match a singleton event object by equality. The "is" branches
            // match subtypes that carry data.
            AnalyticsEvent.FeedbackIgnore -> "feedbackIgnore"
            is AnalyticsEvent.FeedbackRating -> "feedbackRating"
            is AnalyticsEvent.PropertyEmpty -> "qrCodeLocationScanned"
            is AnalyticsEvent.CommerceEmpty -> "view_item_list"
            is AnalyticsEvent.CommerceRestaurantMenuList -> "view_item_list"
            is AnalyticsEvent.CommerceEmptyMenu -> "select_item"
            is AnalyticsEvent.CommerceSelectRestaurantMenuItem -> "select_item"
            is AnalyticsEvent.CommerceViewProductDetails -> "view_item"
            is AnalyticsEvent.CommerceViewRestaurantMenuItemDetails -> "view_item"
            is AnalyticsEvent.CommerceAddProductsToCart -> "add_to_cart"
            is AnalyticsEvent.CommerceAddRestaurantMenuItemToCart -> "add_to_cart"
            is AnalyticsEvent.CommerceRemoveItemFromCart -> "remove_from_cart"
            is AnalyticsEvent.CommerceViewCart -> "view_cart"
            is AnalyticsEvent.CommerceBeginCheckout -> "begin_checkout"
            is AnalyticsEvent.CommerceAddPaymentInfo -> "add_payment_info"
            is AnalyticsEvent.CommercePurchase -> "purchase"
            AnalyticsEvent.FoodOrderResume -> "foodOrderResume"
            is AnalyticsEvent.FoodOrderStart -> "foodOrderStart"
            is AnalyticsEvent.PickedCartTimeslot -> "pickedCartTimeSlot"
            is AnalyticsEvent.ChangedCartTimeslot -> "changedCartTimeSlot"
            is AnalyticsEvent.ChangedOrderTimeslot -> "changedOrderTimeSlot"
            AnalyticsEvent.PressedEnableNotificationsAfterCheckout -> "pressedEnableNotificationsAfterCheckout"
            is AnalyticsEvent.TimeslotsUnavailable -> "timeslotsUnavailable"
            is AnalyticsEvent.APIErrorShown -> "apiErrorShown"
            is AnalyticsEvent.FoodOrderOnMyWay -> "foodOrderOnMyWay"
            is AnalyticsEvent.FoodOrderCanceled -> "foodOrderCanceled"
            is AnalyticsEvent.CommerceEmptyCart -> "changedCartItemQuantity"
            // These two cart buttons log with the context parameters only, since their parameter
            // branch above is empty.
            AnalyticsEvent.CommerceCartClearOrder -> "cartPressedClearOrder"
            AnalyticsEvent.CommerceCartReturnToMenu -> "cartPressedReturnToMenu"
            is AnalyticsEvent.PoiFeedback -> "poiFeedback"
            is AnalyticsEvent.PoiFeedbackIgnore -> "poiFeedbackIgnore"
            is AnalyticsEvent.SkippedScavengerHuntOnboarding -> "skippedScavengerHuntOnboarding"
            is AnalyticsEvent.CompletedScavengerHuntOnboarding -> "completedScavengerHuntOnboarding"
            is AnalyticsEvent.PressedScavengerHuntCta -> "pressedScavengerHuntCta"
            is AnalyticsEvent.FoundScavengerHuntItem -> "foundScavengerHuntItem"
            is AnalyticsEvent.CompletedScavengerHunt -> "completedScavengerHunt"
            is AnalyticsEvent.RedeemedScavengerHuntPrize -> "redeemedScavengerHuntPrize"
            is AnalyticsEvent.OptedOutOfScavengerHunt -> "optedOutOfScavengerHunt"
            is AnalyticsEvent.ViewedMediaItem -> "viewedMediaItem"
            is AnalyticsEvent.AddedToListFromMediaPromo -> "addedToListFromMediaPromo"
            is AnalyticsEvent.ScheduledAlarmTriggered -> "scheduledAlarmTriggered"
            is AnalyticsEvent.DeleteAccount -> "deleteAccount"
        }

        // The bundle is logged as built, with context parameters included.
        analytics.logEvent(eventName, parameters)
    }

    /**
     * Builds a screen_view bundle with per-screen parameters, then tab, subTab, previousScreen and
     * the screen name. After logging, it stores screen, tab and subTab for trackEvent. info,
     * context and commerce are used only to resolve names for FoodOrderDetailsScreen.
     */
    fun trackScreen(
        screen: AppScreen,
        tab: TabItem?,
        subTab: TicketsTabLabel?,
        info: Info,
        context: Context,
        commerce: CommerceManager,
        user: UserSessionState
    ) {
        // Refreshed first, as in trackEvent, so the permission property is current when the screen
        // view is recorded.
        trackNotificationPermission()

        val params = Bundle()

        // These screens are matched by equality and get no extra parameters. Any screen not
        // matched by the chain below also falls through with none.
        if (screen == HomeScreen || screen == ExploreScreen || screen == ScheduleScreen || screen == AccountScreen || screen == TicketsAndPassesScreen || screen == LinkPassesScreen || screen == ProfileAndSettingsScreen || screen == ChangePasswordScreen || screen == ForgotPasswordScreen || screen == FoodOrdersScreen || screen == DeleteAccountReasonsScreen || screen == DeleteAccountOtherScreen) {
            // no extra parameters for these screens
        } else if (screen is ActivityDetailsScreen) {
            // A missing activity title is sent as an empty string.
            params.putString("activity", screen.activity.title ?: "")
            // The deeplink is added only when it is non-blank, so "" and "  " are both omitted.
            screen.deeplink?.takeIf { it.isNotBlank() }?.let { params.putString("deeplink", it) }

            screen.activity.theme?.let { params.putString("theme", it) }
        } else if (screen is WebViewScreen) {
            // url is always sent. A missing title becomes an empty string.
            params.putString("url", screen.url)
            params.putString("title", screen.title ?: "")
        } else if (screen is TicketGroupScreen) {
            screen.type?.let { params.putString("ticketType", it) }
        } else if (screen is MyListsScreen) {
            // Screens that carry their own selected tab put "subTab" here. A non-null
            // TicketsTabLabel argument would overwrite it below.
            params.putString("subTab", screen.selectedTab.nameForAnalytics)
        } else if (screen is ManageAlertsScreen) {
            params.putString("subTab", screen.selectedTab.nameForAnalytics)
        } else if (screen is MyListScreen) {
            params.putString("list", screen.list.title)
            // parkList is true only when the list is a ParkList instance.
            params.putBoolean("parkList", screen.list is ParkList)
        } else if (screen is CartScreen) {
            // The order type is optional on the cart, checkout and success screens and is left out
            // when null.
            screen.type?.let { params.putString("type", it) }
        } else if (screen is CheckoutScreen) {
            screen.type?.let { params.putString("type", it) }
        } else if (screen is CheckoutSuccessScreen) {
            screen.type?.let { params.putString("type", it) }
        } else if (screen is FoodOrderDetailsScreen) {
            screen.order?.let {
                // The status name needs a Context to be produced, which is why trackScreen takes
                // one. A null fullStatus writes the key with a null value.
                params.putString("status", it.fullStatus?.getNameWithContext(context))
                // activity name

                val activity = info.index?.let { index -> it.getVenueActivity(index) }
                // The restaurant title is null when info has no index or the order has no matching
                // activity.
                params.putString("restaurant", activity?.title)

                // venue name
                val venue = commerce.venues.firstOrNull { venue -> venue.id == it.venueId }

                // Takes the first venue whose id equals the order's venueId. With no match,
                // "venue" is written with a null value.
                params.putString("venue", venue?.displayName)
            }
        } else if (screen is FoodRestaurantMenuScreen) {
            // activity name
            screen.restaurant?.let { params.putString("restaurant", it) }
            // The restaurant and venue names are plain strings already held by the screen and are
            // each added only when non-null.
            screen.venue?.let { params.putString("venue", it) }
        } else if (screen is FoodRestaurantMenuItemScreen) {
            // The same optional restaurant and venue fields as the menu screen, plus the item's
            // display name when present.
            screen.restaurant?.let { params.putString("restaurant", it) }
            screen.venue?.let { params.putString("venue", it) }
            // menu item name
            screen.item?.displayName?.let { params.putString("item", it) }
        } else if (screen is FoodWindowSelectionScreen) {
            // The timeslot screen also reports the chosen delivery location by its id when one is
            // set.
            screen.restaurant?.let { params.putString("restaurant", it) }
            screen.venue?.let { params.putString("venue", it) }

            // delivery location
            screen.deliveryLocation?.let { params.putString("deliveryLocation", it.id) }
        } else if (screen is ProductDetailsScreen) {
            // The product name is optional on both the details and order screens.
            screen.productName?.let { params.putString("product", it) }
        } else if (screen is ProductListScreen) {
            // The product list screen reports only its optional tag.
            screen.tag?.let { params.putString("tag", it) }
        } else if (screen is ProductOrderScreen) {
            screen.productName?.let { params.putString("product", it) }
        } else if (screen is EntitlementsScreen) {
            // Entitlements, like lists and alerts, put their own selected tab under "subTab".
            params.putString("subTab", screen.selectedTab.nameForAnalytics)
        } else if (screen is ScavengerHuntHomeScreen) {
            // Scavenger hunt screens report the hunt's code as "id", matching the scavenger hunt
            // events.
            screen.scavengerHunt?.let { params.putString("id", it.code) }
        } else if (screen is ScavengerHuntItemDetailsScreen) {
            screen.scavengerHunt?.let { params.putString("id", it.code) }
            // The item details screen adds the item's label when an item is set.
            screen.item?.let { params.putString("item", it.label) }
        } else if (screen is ScavengerHuntPrizeScreen) {
            screen.scavengerHunt?.let { params.putString("id", it.code) }
        } else if (screen is IndoorMapScreen) {
            val poi = screen.poi
            // A missing point-of-interest title becomes an empty string, and the key is skipped
            // entirely when there is no poi.
            poi?.let { params.putString("activity", it.title ?: "") }

            val map = screen.map

            // A map without an image reports "no-image". The map type's code is always sent, even
            // when map is null.
            map?.let { params.putString("image", it.image ?: "no-image") }
            params.putString("type", screen.type.code)
        } else if (screen is MediaItemDetailsScreen) {
            // The media title is always sent. The deeplink follows the same non-blank rule as
            // activity details.
            params.putString("media", screen.mediaItem.title)
            screen.deeplink?.takeIf { deeplink -> deeplink.isNotBlank() }?.let { params.putString("deeplink", it) }
            // geofenced is a string from asBoolString, the same form used by the ViewedMediaItem
            // event.
            params.putString("geofenced", screen.mediaItem.isGeofenced.asBoolString)
        } else if (screen is ScavengerHuntOnboardingScreen) {
            screen.scavengerHunt?.let { params.putString("id", it.code) }
        } else if (screen is DeleteAccountReasonScreen) {
            // On this screen the reason option is required. On the confirmation screen below, both
            // reason and free text are optional.
            params.putString("reason", screen.option.title)
        } else if (screen is DeleteAccountConfirmationScreen) {
            screen.option?.let { params.putString("reason", it.title) }
            screen.other?.let { params.putString("other", it) }
        }

        // "tab" is always written, and it holds a null value when there is no tab or no analytics
        // name.
        params.putString("tab", tab?.nameForAnalytics)
        // A non-null TicketsTabLabel replaces any "subTab" a screen branch put above.
        subTab?.let {
            params.putString("subTab", it.nameForAnalytics)
        }

        // Read before lastScreen is updated, so this is the prior screen's name, or null on the
        // first screen view.
        params.putString("previousScreen", lastScreen?.getScreenName() ?: null)

        // screen_name and screen_class are the keys Firebase's screen_view event uses. The class
        // is always reported as "View".
        params.putString("screen_name", screen.getScreenName())
        params.putString("screen_class", "View")
        analytics.logEvent("screen_view", params)

        // Updated only after logging, so the bundle above carries the previous screen rather than
        // this one.
        lastScreen = screen

        // Qualified with the object name because the tab parameter shadows the property.
        AnalyticsService.tab = tab
        // Read back from the bundle, so it holds whichever sub-tab ended up under that key: the
        // argument's, or else the screen's own. It becomes null when neither set one, which clears
        // the sub-tab stamped on later events.
        AnalyticsService.subTab = params.getString("subTab")
    }
}
