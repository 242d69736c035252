/*
 * Wraps a NavHostController and a modal bottom sheet state into one helper that screens call to
 * change routes, open and close the sheet, and set the top bar's title and buttons. Most navigate
 * methods build a route string and hand it to navigateToRoute, which prefixes the first segment of
 * the current route. Title, bar buttons and sheet content are held as Compose state next to the
 * route that was current when each was set. The last HFENav built with setInstance true is kept in
 * the companion's instance.
 */
package com.zalderex.app.composables.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import com.zalderex.app.R
import com.zalderex.app.composables.screens.account.LoginSignUpScreen
import com.zalderex.app.composables.screens.entitlements.EntitlementsTabs
import com.zalderex.app.composables.screens.explore.ExploreDynamicActionStateChange
import com.zalderex.app.extensions.activity
import com.zalderex.app.extensions.asBoolString
import com.zalderex.app.extensions.boolResource
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.replaceArgs
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.ActivityList
import com.zalderex.app.model.DeleteAccountOption
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.MediaItem
import com.zalderex.app.model.api.TicketGroup
import com.zalderex.app.model.filters.FilterAdHocFlag
import com.zalderex.app.model.filters.FilterGroupAdhocFlags
import com.zalderex.app.service.ApiServiceProvider
import com.zalderex.app.service.Info
import java.net.URLEncoder
import java.util.Base64
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HFENav(
    val navController: NavHostController,
    val bottomSheetState: ModalBottomSheetState,
    setInstance: Boolean
) {
    /**
     * A plain var, not Compose state, so assigning it alone causes no recomposition;
     * setNavBarButtons updates the state-backed navBarButtonsRoute in the same call.
     */
    var navBarButtons: (@Composable RowScope.() -> Unit)? =
        null
        private set
    var bottomSheetContent: (@Composable (() -> Unit))? by mutableStateOf(null)
    val title = mutableStateOf<String?>(null)
    /**
     * Records the route that was current when setTitle last ran, so title can be matched to the
     * destination it was set on.
     */
    val titleRoute = mutableStateOf<String?>(null)
    val navBarButtonsRoute = mutableStateOf<String?>(null)
    /**
     * Epoch milliseconds of the last show or hide of the sheet; 0 until the first one.
     */
    val bottomSheetOpenedAt = mutableStateOf<Long>(0)

    /**
     * Set by navigateToExploreTabFilteredByMobileFood right after it switches to Explore; null
     * until then.
     */
    val exploreTabState =
        mutableStateOf<ExploreDynamicActionStateChange?>(null)

    init {
        // Only instances built with setInstance true become the shared one, and a later such
        // instance replaces an earlier one.
        if (setInstance)
            instance = this
    }

    fun popBackStack() {
        navController.popBackStack()
    }

    fun showBottomSheet(scope: CoroutineScope, content: (@Composable (() -> Unit))?) {
        // Content is assigned before show() is launched, so the sheet has something to render as
        // it opens.
        bottomSheetContent = content
        bottomSheetOpenedAt.value = Date().time
        // show() opens half way when the sheet has that state, fully otherwise.
        scope.launch {
            bottomSheetState.show()
        }
    }

    fun hideBottomSheet(scope: CoroutineScope, onHidden: (() -> Unit)?) {
        // Content is cleared only after hide() returns, so the sheet keeps showing it while it
        // animates closed.
        scope.launch {
            bottomSheetState.hide()
            bottomSheetContent = null
            bottomSheetOpenedAt.value = Date().time
        }
        // onHidden is posted on the main looper 500 ms after this call, on its own timer rather
        // than after hide() completes.
        onHidden?.let {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.postDelayed({ it() }, 500)
        }
    }

    fun navigateToLoginSignUp(screen: LoginSignUpScreen) {
        navController.navigate(screen.name)
    }

    fun navigateToActivityDetails(activity: HFEActivity, deeplink: String?) {
        // A null deeplink still adds the key with an empty value, e.g. details/42?deeplink=.
        navigateToRoute(this, "details/${activity.id}?deeplink=${deeplink ?: ""}")
    }

    fun navigateToDeleteAccountConfirmation(option: DeleteAccountOption?, other: String?) {
        navigateToRoute(
            this,
            BaseRoutes.DeleteAccountConfirmation.route.replaceArgs(
                buildMap { option?.let { put("reasonId", it.id) }; other?.let {
                    // Each argument is put only when non-null; other is encoded with the URL-safe
                    // Base64 alphabet from its UTF-8 bytes before it goes into the route.
                    put(
                        "other",
                        Base64.getUrlEncoder().encodeToString(it.toByteArray(Charsets.UTF_8))
                    )
                } },
            )
        )
    }

    fun navigateToDirections(activity: HFEActivity) {
        // Same viewOnMap route as navigateToMapWithoutDirections, differing only in the
        // getDirections flag.
        navigateToRoute(this, "viewOnMap/${activity.id}/?getDirections=true")
    }

    fun navigateToEntitlements(selectedTab: EntitlementsTabs) {
        val route = "entitlements/${selectedTab.code}"
        navigateToRoute(this, route)
    }


    fun navigateToExploreTabFilteredByMobileFood() {
        // Returns without navigating when the index or the store is null.
        val index = ApiServiceProvider.provide().info.index
            ?: return
        val commerce = ApiServiceProvider.provide().store
            ?: return

        // list with the most activities that accept mobile food ordering, if any
        val mostMobileFoodOrderingActivitiesListId: ActivityList? =
            index.activities.orEmpty()
                .mapNotNull { activity ->
                    if (activity.activityListId != null && activity.acceptsMobileFoodOrdering(commerce))
                        // Activities per list id are then counted: ids [A, B, A] give A=2 and B=1,
                        // so A wins; on a tie maxByOrNull keeps the first id reached, and no match
                        // gives null.
                        activity.activityListId
                    else
                        null
                }.groupBy { it }.mapValues { it.value.count() }.toList().maxByOrNull { it.second }?.first
                ?.let {
                    // The winning id is looked up in activityListsIndexed; a missing entry also
                    // yields null.
                    index.activityListsIndexed[it]
                }

        // exploreTabState is set right after the switch; with a null list it still asks for the
        // expanded list and the filter change.
        this.navigateToTabRoot(TabItem.Explore)
        exploreTabState.value = ExploreDynamicActionStateChange(
            activityList = mostMobileFoodOrderingActivitiesListId,
            listExpansionStatus = BottomSheetValue.Expanded,
            filterChange = { filters ->
                val enabledOnlineOrderingFilterGroupIndex = filters.groups.indexOfFirst {
                    // Only the first FilterGroupAdhocFlags group is touched; without one the
                    // filter callback does nothing.
                    it is FilterGroupAdhocFlags
                }.takeIf { it != -1 }
                enabledOnlineOrderingFilterGroupIndex?.let { onlineOrderingFilterGroupIndex ->
                    filters.groups[onlineOrderingFilterGroupIndex].let { enabledOnlineOrderingFilterGroup ->
                        enabledOnlineOrderingFilterGroup.selected.clear()
                        // The selection is cleared first, so MobileFoodEnabled ends up as the only
                        // selected flag in that group.
                        enabledOnlineOrderingFilterGroup.selected.add(FilterAdHocFlag.MobileFoodEnabled.code)
                    }
                }
            }
        )
    }

    fun navigateToFoodOrder(id: String) {
        navigateToRoute(this, "foodOrder/$id")
    }

    fun navigateToMyList(listId: String) {
        navigateToRoute(this, "myList/$listId")
    }

    fun navigate(route: String) {
        navController.navigate(route)
    }

    fun navigateToTabRoot(tab: TabItem) {
        // Clears the saved back stack for the tab's route, then pops up to and including the
        // graph's start destination, so the tab opens as a fresh root with no restored state.
        navController.clearBackStack(tab.route)
        navController.navigate(tab.route, navOptions {
            popUpTo(navController.graph.findStartDestination().id) {
                inclusive = true
            }
            // Avoids a second copy when the tab root is already on top.
            launchSingleTop = true
            restoreState = false
        })
    }


    fun navigateToTabThen(tab: TabItem, and: (HFENav) -> Unit) {
        navigateToTabRoot(tab)
        // Runs right after navigate() returns, with this same HFENav.
        and(this)
    }

    fun navigateToTicketGroup(ticketGroup: TicketGroup) {
        // Tickets without an id are skipped; ids 5 and 9 give ticketGroup?tickets=5,9 under the
        // current prefix.
        navigateToRoute(
            this,
            "ticketGroup?tickets=${ticketGroup.tickets.mapNotNull { it.id }
                .joinToString(",")}"
        )
    }

    fun navigateToMapWithoutDirections(activity: HFEActivity) {
        navigateToRoute(this, "viewOnMap/${activity.id}/?getDirections=false")
    }

    fun navigateToWebView(url: String, title: String?) =
        navigateToRoute(
            this,
            buildString {
                // Only the url is URL-encoded; the title is appended as given.
                append("webview?url=${URLEncoder.encode(url)}")
                title?.let { append("&title=${it}") }
            }
        )

    fun navigateToPrivacyPolicy(scope: CoroutineScope, context: Context, info: Info) {
        // Does nothing when the index or its URL is null; otherwise opens the web view titled with
        // the localized string.
        info.index?.let { index ->
            index.privacyPolicyUrl?.let { url ->
                navigateToWebView(url, context.getString(R.string.privacy_policy))
            }
        }
    }

    fun navigateToTermsOfService(scope: CoroutineScope, context: Context, info: Info) {
        info.index?.let { index ->
            index.termsOfServiceUrl?.let { url->
                navigateToWebView(url, context.getString(R.string.terms_of_service))
            }
        }
    }



    fun navigateToMediaItemDetails(
        mediaItem: MediaItem,
        isRootView: Boolean,
        deeplink: Uri? = null
    ) {
        // The deeplink Uri goes in as its string, or empty when null.
        navigateToRoute(
            this,
            BaseRoutes.MediaItemDetails.route.replaceArgs(
                mapOf("mediaId" to mediaItem.id, "isRootView" to isRootView.asBoolString, "deeplink" to (deeplink?.toString() ?: "")),
            ))
    }

    fun setNavBarButtons(buttons: (@Composable androidx.compose.foundation.layout.RowScope.() -> Unit)?) {
        navBarButtons = buttons
        // Stores the route current at the time of the call; null when nothing is current yet.
        navBarButtonsRoute.value = navController.currentDestination?.route
    }

    fun setNavBarCloseButton(context: Context) {
        setNavBarButtons {
            // Tapping the icon finishes the Activity found through context.activity, and does
            // nothing if that is null.
            var modifier = Modifier
                .padding(10.dp)
                .noRippleClickable {
                    context.activity?.finish()
                }
            FontIcon(
                icon = FontAwesomeRegularC.Icon.circleXmark,
                size = 20.dp,
                modifier = modifier,
                tint = colorResource(R.color.gray_00)
            )
        }
    }

    fun setTitle(title: String) {
        this.title.value = title
        this.titleRoute.value = navController.currentDestination?.route
    }

    companion object {
        /**
         * Held statically, so it keeps the controller and sheet state reachable until it is
         * replaced.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: HFENav? = null

        // navigates relative to the first path segment of the current route
        fun navigateToRoute(nav: HFENav, route: String) {
            // E.g. a current route of explore/root and a route of details/42 give
            // explore/details/42; with no current destination the result is /details/42.
            nav.navController.navigate(
                "${nav.navController.currentDestination?.route?.split("/")?.firstOrNull() ?: ""}/$route"
            )
        }

        /**
         * The explore root and myList entries join the list only when force_bottom_bar resolves
         * true.
         */
        val bottomBarHiddenRoutes = buildList {
            add("details/")
            add("home/root")
            add("mediaItemDetails/")
            if (R.bool.force_bottom_bar.boolResource) {
                add("explore/root")
                add("myList/")
            }
        }

        val knownRoutes = listOf(
            "details/",
            "explore/root",
            "viewOnMap",
            "schedule/root",
            "home/root",
            "account/root",
            "myList/",
            "scavengerHunt/",
            "indoorMap/",
            "mediaItemDetails/",
            "scavengerHuntOnboarding"
        )

        /**
         * One entry per TabItem, in enum order; a tab route r gives r/root.
         */
        val tabRootRoutes: List<String> = TabItem.entries.map { "${it.route}/root" }
        val scavengerHuntRoutes = listOf("scavengerHunt/")
    }
}
