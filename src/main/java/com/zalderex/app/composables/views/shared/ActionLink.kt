/*
 * Turns a model Action into a tappable element. For each action type it builds a click handler
 * that navigates, starts an activity or opens a modal, then passes that handler to the caller's
 * content lambda, which draws the UI and attaches it. Most handlers also log the action's
 * analytics event when tapped. When a case lacks its target data, or its feature is turned off,
 * content is never called and nothing is composed. Login-gated actions go through
 * ActionWrapperLoginThen, which runs a follow-up only after a successful login result. Food
 * actions go through NewFoodOrderNavigationLink, which reads the shared CommerceManager food cart
 * to choose between a bottom sheet, a filtered explore tab or a window-selection modal.
 */
package com.zalderex.app.composables.views.shared

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.BottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.activities.VideoActivity
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.composables.navigation.TabItem
import com.zalderex.app.composables.screens.account.LoginSignUpContract
import com.zalderex.app.composables.screens.account.LoginSignUpScreen
import com.zalderex.app.composables.screens.entitlements.EntitlementsTabs
import com.zalderex.app.composables.screens.explore.ExploreDynamicActionStateChange
import com.zalderex.app.composables.screens.lists.MyListsTabs
import com.zalderex.app.composables.views.account.ManageAlertsTabs
import com.zalderex.app.composables.views.lists.modifyingView
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.dialPhone
import com.zalderex.app.extensions.launchSMS
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.model.Action
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.api.Venue
import com.zalderex.app.model.api.cartVenue
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsNameProvider
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.LocalCommerceManager
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalUser
import kotlinx.coroutines.launch

/**
 * The content lambda receives the click handler and decides how to render it; whether anything
 * appears at all depends on which branch below calls content.
 */
@Composable
fun ActionLink(action: Action,
               module: AnalyticsNameProvider,
               deeplink: Uri? = null,
               content: @Composable ((() -> Unit) -> Unit)) {

    val nav = LocalNav.current
    val info = LocalInfo.current
    val context = LocalContext.current
    val commerce = LocalCommerceManager.current

    // Wrapped in a lambda so the event is logged only when a handler actually runs, not on every
    // recomposition; the deeplink is forwarded to the event.
    val analytics = {
        action.logEvent(info, module, deeplink)
    }

    // A null actionType composes nothing.
    action.actionType?.let {

        when (it) {
            Action.ActionType.WebView -> {
                action.actionTargetUrl?.let {
                    if (it.isNotBlank()) {
                        // A null or blank URL renders nothing; a non-blank one opens the in-app
                        // web view with no second argument.
                        content { nav.navigateToWebView(it, null); analytics() }
                    }
                }
            }
            Action.ActionType.Video,
            Action.ActionType.Audio -> {
                action.actionTargetUrl?.let {
                    content {

                        // Video and Audio share one player activity, which receives the target URL
                        // under the "url" extra; unlike WebView, a blank URL is not filtered out
                        // here.
                        val intent = Intent(context, VideoActivity::class.java)
                            .apply {
                                putExtra("url", it)
                            }

                        context.startActivity(intent)
                        analytics()
                    }
                }
            }
            // List and Map build the same explore state and differ only in the bottom sheet
            // status: List expands it, Map collapses it.
            Action.ActionType.List -> {
                content {
                    analytics()
                    nav.navigateToTabRoot(TabItem.Explore)

                    // Fall back to the list of the target activity
                    val activityListId = action.actionTargetListId
                        ?: action.getActivity(info)?.activityListId

                    val filteredList = activityListId?.let {
                        info.index?.activityListsIndexed?.get(it)
                    }

                    // Properties keep only ids found in the loaded index, and an empty result
                    // becomes null. With targets ["a","x"] and only "a" indexed, the result is
                    // ["a"]; with ["x"] alone, it is null. If the index is missing, every id is
                    // dropped.
                    nav.exploreTabState.value = ExploreDynamicActionStateChange(
                        activityList = filteredList,
                        listExpansionStatus = BottomSheetValue.Expanded,
                        activity = action.getActivity(info),
                        properties = action.actionTargetProperties?.filter {
                            info.index?.properties?.any { property ->
                                property.id == it
                            } ?: false
                        }?.takeIf { it.isNotEmpty() },
                    )
                }
            }
            Action.ActionType.Map -> {
                content {
                    analytics()
                    nav.navigateToTabRoot(TabItem.Explore)

                    // Fall back to the list of the target activity
                    val activityListId = action.actionTargetListId
                        ?: action.getActivity(info)?.activityListId

                    val filteredList = activityListId?.let {
                        info.index?.activityListsIndexed?.get(it)
                    }

                    nav.exploreTabState.value = ExploreDynamicActionStateChange(
                        activityList = filteredList,
                        listExpansionStatus = BottomSheetValue.Collapsed,
                        activity = action.getActivity(info),
                        properties = action.actionTargetProperties?.filter {
                            info.index?.properties?.any { property ->
                                property.id == it
                            } ?: false
                        }?.takeIf { it.isNotEmpty() },
                    )
                }
            }
            Action.ActionType.Schedule -> {
                content {
                    // Schedule only switches to the Schedule tab root, then logs the event.
                    nav.navigateToTabRoot(TabItem.Schedule)
                    analytics()
                }
            }
            Action.ActionType.Activity -> {
                // An unknown activity id, or a missing index, composes nothing; the deeplink is
                // passed on as a string.
                action.actionTargetActivity?.let {
                    info.index?.activitiesById?.get(it)?.also { activity ->
                        content {
                            nav.navigateToActivityDetails(activity, deeplink?.toString())
                            analytics()
                        }
                    }
                }
            }
            Action.ActionType.SignIn -> {
                // SignIn is rendered only for users without entitlements; its follow-up is empty
                // and no analytics event is logged.
                if (!LocalUser.current.hasEntitlements) {
                    ActionWrapperLoginThen(then = {}, content = content)
                }
            }
            Action.ActionType.LinkPasses -> {
                // Entitled users go straight to the linkPass route; others log in first and reach
                // linkPass only on a true result, with no analytics event on that path.
                if (LocalUser.current.hasEntitlements) {
                    content { HFENav.navigateToRoute(nav, "linkPass"); analytics() }
                } else {
                    ActionWrapperLoginThen(then = { HFENav.navigateToRoute(nav, "linkPass") }, content = content)
                }
            }
            Action.ActionType.Tickets -> {
                content { HFENav.navigateToRoute(nav, "ticketsAndPasses"); analytics() }
            }
            Action.ActionType.Phone -> {
                // A null call URL string composes nothing; the parsed Uri is handed to the dialer
                // extension.
                action.asCallUrlString?.let { urlString ->
                    Uri.parse(urlString)?.let {
                        content { context.dialPhone(it); analytics()}
                    }
                }
            }
            Action.ActionType.Sms -> {
                action.asSmsUrlString?.let { urlString ->
                    Uri.parse(urlString)?.let {
                        content { context.launchSMS(it); analytics()}
                    }
                }
            }
            Action.ActionType.Alerts -> {
                content {
                    // The default alerts tab depends on the wait-times config flag, and its code
                    // becomes the route segment.
                    val defaultTab = if (Config.Others.hasWaitTimes) {
                        ManageAlertsTabs.WaitTimes
                    } else {
                        ManageAlertsTabs.ShowTimes
                    }
                    HFENav.navigateToRoute(nav, "alerts/${defaultTab.code}")
                    analytics()
                }
            }
            Action.ActionType.MyLists -> {
                content {
                    // With no selected tab on the action, the My Lists tab is opened.
                    val tab = action.myListsSelectedTab ?: MyListsTabs.MyLists
                    HFENav.navigateToRoute(nav, "myLists/${tab.code}")
                    analytics()
                }
            }
            Action.ActionType.MyList -> {
                // Renders only when the action names a target list id.
                action.actionTargetMyList?.also { myListId ->
                    content { nav.navigateToMyList(myListId); analytics() }
                }
            }
            Action.ActionType.Product -> {
                content {
                    val productId = action.actionTargetProductId
                    // A missing product id, or one the commerce manager cannot find, falls back to
                    // the product list filtered by the action's tag; otherwise the product details
                    // modal opens.
                    if (productId == null || commerce.findProduct(productId) == null) {
                        ModalActivity.start(context, ModalRoutes.ProductList.route, mapOf("productTag" to (action.actionTargetProductTag ?: "")))
                    } else {
                        ModalActivity.start(context, ModalRoutes.ProductDetails.route, mapOf("productId" to productId))
                    }
                    analytics()
                }
            }
            Action.ActionType.Food -> {
                // The analytics lambda is handed down, so the delegate decides when the event
                // fires.
                NewFoodOrderNavigationLink(action, analytics, content)
            }
            Action.ActionType.FoodCart -> {
                // With mobile food disabled, nothing is composed.
                if (!Config.Commerce.isMobileFoodEnabled) {
                    // NOOP: feature disabled
                } else {
                    content {
                        // Opens the cart modal for the Food session type.
                        ModalActivity.start(context, startingRoute = ModalRoutes.CartView.route, startingRouteArgs = mapOf("type" to APISessionType.Food))
                        analytics()
                    }
                }
            }
            Action.ActionType.Callback -> {
                // The action's own callback becomes the click handler as is, so no analytics event
                // is logged for this type.
                action.callback?.let {
                    content(it)
                }
            }
            Action.ActionType.FoodOrders -> {
                if (!Config.Commerce.isMobileFoodEnabled) {
                    // NOOP: feature disabled
                } else {
                    content {
                        HFENav.navigateToRoute(nav, "foodOrders")
                        analytics()
                    }
                }
            }
            Action.ActionType.Browser -> {
                action.actionTargetUrl?.let { urlString ->
                    Uri.parse(urlString)?.let {
                        content {
                            // Hands the URL to the system with ACTION_VIEW, outside the app's own
                            // web view.
                            context.startActivity(Intent(Intent.ACTION_VIEW, it))
                            analytics()
                        }
                    }
                }
            }
            Action.ActionType.Entitlements -> {
                content {
                    // Always opens the entitlements screen on the Current tab.
                    nav.navigateToEntitlements(EntitlementsTabs.Current)
                    analytics()
                }
            }
            Action.ActionType.Media -> {
                // Media items are searched in order for the first matching id; no match composes
                // nothing.
                action.actionTargetMediaId?.let { targetMediaId ->
                    info.mediaItems?.find { it.id == targetMediaId }?.also { mediaItem ->
                        content {
                            nav.navigateToMediaItemDetails(mediaItem, isRootView = false, deeplink = deeplink)
                            analytics()
                        }
                    }
                }
            }
            Action.ActionType.AddToList -> {
                info.index?.activitiesById?.get(action.actionTargetActivity)?.also {
                    // modifyingView supplies its own handler for the wrapped activity; the
                    // lambda's action parameter shadows the outer Action and is that handler, and
                    // no analytics event is logged here.
                    modifyingView(listOf(it)) { _, action ->
                        content(action)
                    }
                }
            }
        }
    }
}

/**
 * Gives content a handler that launches the login/sign-up flow at the given start screen. then
 * runs only when the result is true, so a false or null result runs nothing.
 */
@Composable
fun ActionWrapperLoginThen(start: LoginSignUpScreen = LoginSignUpScreen.LoginSignUpHome,
                           then: (() -> Unit)? = null,
                           content: @Composable ((() -> Unit) -> Unit)) {

    var loginSignUpResult by remember {
        mutableStateOf<Boolean?>(null)
    }

    // The launcher is registered during composition, so it must be created here and not inside the
    // click handler; the handler only calls launch.
    val loginSignUpLaunch = rememberLauncherForActivityResult(contract = LoginSignUpContract(),
        onResult = {
            loginSignUpResult = it

            if (loginSignUpResult == true){
                then?.invoke()
            }
        }
    )

    content { loginSignUpLaunch.launch(start) }
}

/**
 * Renders nothing when the index is not loaded or mobile food is disabled; otherwise it picks one
 * of three handlers based on the cart and the target restaurant.
 */
@Composable
fun NewFoodOrderNavigationLink(action: Action,
                               analytics: () -> Unit,
                               content: @Composable ((() -> Unit) -> Unit)) {
    val info = LocalInfo.current
    val index = info.index ?: return
    val commerce = LocalCommerceManager.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val nav = LocalNav.current

    if (!Config.Commerce.isMobileFoodEnabled) return

    // If the existing food cart is tied to a venue, the shared cart is cleared at once and the
    // remote clear is started in a coroutine. The window-selection modal is then started without
    // waiting for that coroutine, and analytics is logged.
    val launchSheet = { restaurant: HFEActivity, venue: Venue ->
        val cart = CommerceManager.cartFor(APISessionType.Food)
        // A food cart already tied to a venue is reset before a new window is chosen
        if (cart?.cartVenue != null) {
            CommerceManager.foodCart = null
            scope.launch {
                clearFoodCart()
            }
        }

        ModalActivity.start(
            context,
            ModalRoutes.FoodWindowSelection.route,
            mapOf(
                "restaurantId" to restaurant.id,
                "venueId" to venue.id,
            )
        )
        analytics()
    }

    // A missing restaurant id is looked up under an empty key; if no activity matches, activity is
    // null.
    val activity = index.activitiesById?.get(action.actionTargetRestaurantId ?: "")
    val venue = activity?.commerceVenue(commerce)
    // True only when a food cart exists, is a food order and has at least one flat item; with no
    // cart, it is false.
    val orderInProgress = CommerceManager.cartFor(APISessionType.Food)?.let {
        it.isFoodOrder && !it.flatItems.isNullOrEmpty()
    } ?: false

    // Branch order sets priority: an order in progress wins even when the restaurant or venue
    // cannot be resolved, so a cart with two items and an unknown restaurant still shows the
    // sheet.
    when {
        orderInProgress -> {
            content {
                // The sheet reads the cart again when shown and receives launchSheet, so a new
                // order can still be started from it.
                nav.showBottomSheet(scope, content = {
                    Column { FoodOrderBottomSheetContent(CommerceManager.cartFor(APISessionType.Food), nav, scope, commerce, venue, launchSheet, activity, context)(this) }
                })
                analytics()
            }
        }
        // When the restaurant or its commerce venue is unknown, the explore tab is filtered to
        // mobile food. The extra start event always reports false here, because the first branch
        // has already handled the true case.
        activity == null || venue == null -> {
            content {
                nav.navigateToExploreTabFilteredByMobileFood()
                AnalyticsService.trackEvent(AnalyticsEvent.FoodOrderStart(orderInProgress = false))
                analytics()
            }
        }
        else -> {
            content {
                // A delivery location on the action overwrites the commerce manager's value; a
                // null one leaves the current value in place.
                action.deliveryLocation?.let {
                    commerce.deliveryLocation = it
                }
                // The analytics event is logged inside launchSheet, after the modal starts.
                launchSheet(activity, venue)
            }
        }
    }
}

/**
 * Content that runs onClick when tapped.
 */
@Composable
fun ActionLinkModal(onClick: () -> Unit, content: @Composable () -> Unit) {
    // Taps are handled by the wrapping box without a ripple, so content itself needs no click
    // handling.
    Box(Modifier.noRippleClickable(onClick)) { content() }
}
