/*
 * Builds the app's root screen and reports each newly shown screen to analytics. MainView creates
 * the navigation controller, snackbar host and modal bottom sheet state, and wraps them in an
 * HFENav that is exposed to descendants through LocalNav. Inside a Scaffold it hosts either the
 * tabbed NavigationGraph or, when a starting modal route is given, a ModalNavigationGraph without
 * the bottom bar. Every change of back stack entry flows into one effect that turns the route into
 * an AppScreen for AnalyticsService. A second effect restyles the system navigation bar whenever
 * the route changes.
 */
package com.zalderex.app.composables.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.zalderex.app.composables.screens.details.IndoorMapSourceType
import com.zalderex.app.composables.screens.entitlements.EntitlementsTabs
import com.zalderex.app.composables.screens.lists.MyListsTabs
import com.zalderex.app.composables.views.account.ManageAlertsTabs
import com.zalderex.app.extensions.getObject
import com.zalderex.app.extensions.tryOrNull
import com.zalderex.app.model.MyListBase
import com.zalderex.app.model.api.VenueMenuItem
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.AppScreen
import com.zalderex.app.service.DeeplinksProcessingView
import com.zalderex.app.service.LocalCommerceManager
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalSnackbarHostState
import com.zalderex.app.service.LocalUser
import com.zalderex.app.service.MyListsManager
import java.util.Base64
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Reading this local outside MainView's provider throws, so any composable that uses LocalNav must
 * sit below MainView.
 */
val LocalNav = staticCompositionLocalOf<HFENav> {
	throw IllegalStateException("No navigation provided")
}

/**
 * Passing startingModalRoute switches the view into modal mode: there is no bottom navigation bar,
 * the modal graph starts at that route with startingModalRouteArgs, and nav is created with
 * setInstance false.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MainView(startingModalRoute: String? = null, startingModalRouteArgs: Map<String, Any?> = mapOf()) {
	val navController = rememberNavController()
	val snackbarHostState = remember { SnackbarHostState() }
	val systemUiController = rememberSystemUiController()
	val navBackStackEntry by navController.currentBackStackEntryAsState()
	// The sheet refuses to settle in HalfExpanded, so it only moves between Hidden and fully
	// Expanded.
	val sheetState = rememberModalBottomSheetState(
		initialValue = ModalBottomSheetValue.Hidden,
		confirmValueChange = {
			it != ModalBottomSheetValue.HalfExpanded
		},
	)

	val coroutineScope = rememberCoroutineScope()

	// Holds the route pattern of the top entry, not the filled-in path, so the substring checks
	// below match against the declared routes.
	val currentRoute by remember(navBackStackEntry) { derivedStateOf { navBackStackEntry?.destination?.route }}
	// True when any known route appears as a substring of the current route, and it both removes
	// the top bar and drops the top padding.
	val hidesTopBar by remember(currentRoute) { derivedStateOf {
		HFENav.knownRoutes.any { currentRoute?.contains(it) == true }
	}}

	val info = LocalInfo.current
	val commerce = LocalCommerceManager.current
	val user = LocalUser.current

	// Routes listed in scavengerHuntRoutes get no bottom padding, so their content runs under the
	// bottom bar area.
	val ignoresBottomPadding by remember(currentRoute) { derivedStateOf {
		HFENav.scavengerHuntRoutes.any { currentRoute?.contains(it) == true }
	}}

	val context = LocalContext.current

	// Enabled only while the sheet is visible, so Back first closes the sheet and only reaches
	// navigation once the sheet is hidden.
	BackHandler(sheetState.isVisible) {
		coroutineScope.launch { sheetState.hide() }
	}

	// Created once and never recreated, so a later change to startingModalRoute does not change
	// setInstance or the controller nav was built with.
	val nav by remember { mutableStateOf(HFENav(
		navController = navController,
		bottomSheetState = sheetState,
		setInstance = startingModalRoute == null,
	)) }

	CompositionLocalProvider(LocalNav provides nav) {
		// When nav holds no sheet content, a 1dp-high empty Box is shown in its place.
		ModalBottomSheetLayout(
			sheetContent = { (nav.bottomSheetContent ?: { Box(Modifier.height(1.dp)) })() },
			modifier = Modifier.fillMaxSize(),
			sheetState = sheetState,
		) {
			Scaffold(
				topBar = {
					if (!hidesTopBar) {
						HFETopAppBar()
					}
				},
				bottomBar = {
					if (startingModalRoute == null) {
						BottomNavigationBar(navController = navController)
					}
				},
				snackbarHost = {
					SnackbarHost(snackbarHostState) {
						Snackbar(it)
					}
				},
			) { paddingValues ->
				CompositionLocalProvider(LocalSnackbarHostState provides snackbarHostState) {
					// Top padding is zero when the top bar is hidden; bottom padding is zero while
					// the keyboard is up or on a scavenger hunt route.
					Box(
						modifier = Modifier
							.fillMaxSize()
							.padding(
								top = if (hidesTopBar) 0.dp else paddingValues.calculateTopPadding(),
								// no bottom padding while the keyboard is shown
								bottom = if (!WindowInsets.isImeVisible && !ignoresBottomPadding) paddingValues.calculateBottomPadding() else 0.dp
							)
					) {
						DeeplinksProcessingView()
						// DeeplinksProcessingView is composed in both modes, before whichever
						// graph is chosen.
						if (startingModalRoute != null) {
							ModalNavigationGraph(
								navController = navController,
								startingRoute = startingModalRoute,
								startingRouteArgs = startingModalRouteArgs,
							)
						} else {
							NavigationGraph(navController)
						}
					}
				}
			}
		}
	}

	// Track the screen shown for each new destination
	LaunchedEffect(navBackStackEntry) {
		// This is keyed on the back stack entry, so it runs once per new entry rather than per
		// recomposition.
		val destination = navBackStackEntry?.destination ?: return@LaunchedEffect
		tryOrNull {
			val args = navBackStackEntry?.arguments
			// A pattern such as home/details/{activityId}?deeplink={deeplink} splits into home,
			// details, {activityId} and deeplink={deeplink}.
			val subroutes = destination.route?.split("/", "?") ?: listOf()
			val selectedTab: TabItem? = when(subroutes.firstOrNull()) {
				"home" -> TabItem.Home
				"explore" -> TabItem.Explore
				"schedule" -> TabItem.Schedule
				"account" -> TabItem.Account
				else -> null
			}
			// With a tab prefix the screen name is the second segment, so home/details gives
			// details; without one it is the first, so profile gives profile. An empty list ends
			// the block without tracking.
			val routeName = (
				if (selectedTab != null)
					subroutes.getOrNull(1)
				else null
				) ?: subroutes.getOrNull(0) ?: return@tryOrNull
			val appScreen: AppScreen? = when(routeName) {
				"details" -> {
					val activityId = args?.getString("activityId")
					// Activity screens are tracked only when the id resolves in the loaded index;
					// an unknown id gives no screen and nothing is sent.
					val activity = activityId?.let { info.index?.activitiesById?.get(it) }
					if (activity != null) {
						AppScreen.ActivityDetailsScreen(
							activity = activity,
							deeplink = args?.getString("deeplink"),
						)
					} else null
				}
				"root" -> when(selectedTab) {
					TabItem.Home -> AppScreen.HomeScreen
					TabItem.Explore -> AppScreen.ExploreScreen
					TabItem.Schedule -> AppScreen.ScheduleScreen
					TabItem.Account -> AppScreen.AccountScreen
					null -> null
				}
				"mediaItemDetails" -> {
					// A missing mediaId becomes an empty string, which is then compared against
					// the ids of the media items.
					val mediaId = args?.getString("mediaId") ?: ""
					val mediaItem = info.mediaItems?.find { it.id == mediaId }
					if (mediaItem != null) {
						AppScreen.MediaItemDetailsScreen(
							mediaItem = mediaItem,
							isRootView = args?.getBoolean("isRootView") ?: false,
							deeplink = args?.getString("deeplink"),
						)
					} else null
				}
				"viewOnMap" -> run {
					val activityId = args?.getString("activityId")
					val activity = activityId?.let { info.index?.activitiesById?.get(it) }
					if (activity != null) {
						AppScreen.ViewOnMapScreen(
							title = activity.title ?: "",
							getDirections = args?.getBoolean("getDirections", false) ?: false,
						)
					} else null
				}
				"ticketsAndPasses" -> AppScreen.TicketsAndPassesScreen
				"entitlements" -> {
					val code = args?.getString("selectedTab") ?: ""
					val selectedTab = EntitlementsTabs.findByCode(code) ?: EntitlementsTabs.Current
					AppScreen.EntitlementsScreen(selectedTab = selectedTab)
				}
				"linkPass" -> AppScreen.LinkPassesScreen
				"webview" -> AppScreen.WebViewScreen(
					url = args?.getString("url") ?: "",
					title = args?.getString("title")
				)
				"ticketGroup" -> run {
					// Only the first id of the comma-separated tickets argument is looked up. Its
					// type name has its first letter capitalised in the default locale, so vip
					// becomes Vip, and the screen is still tracked with a null name.
					val ticketId = args?.getString("tickets")?.split(",")?.firstOrNull()
					val ticket = ticketId?.let { tid -> user.tickets?.find { it.id == tid }}
					var ticketGroupName = ticket?.type?.name
					ticketGroupName = ticketGroupName?.replaceFirstChar {
						it.titlecase(
							Locale.getDefault()
						)
					}
					AppScreen.TicketGroupScreen(ticketGroupName)
				}
				"profile" -> AppScreen.ProfileAndSettingsScreen
				BaseRoutes.DeleteAccountReasons.route -> AppScreen.DeleteAccountReasonsScreen
				"deleteAccountReason" -> run {
					// Both delete-account steps search only the options of the first
					// deleteAccountInfo entry for the reasonId argument.
					val options = info.index?.deleteAccountInfo?.firstOrNull()?.options
					val option = options?.find {
						it.id == args?.getString("reasonId")
					}
					if (option != null) AppScreen.DeleteAccountReasonScreen(option) else null
				}
				"deleteAccountOther" -> AppScreen.DeleteAccountOtherScreen
				"deleteAccountConfirmation" -> run {
					val options = info.index?.deleteAccountInfo?.firstOrNull()?.options
					val option = options?.find {
						it.id == args?.getString("reasonId")
					}
					// The free-text reason travels as URL-safe Base64 and is decoded into a String
					// here; input that is not valid Base64 makes the decoder throw inside
					// tryOrNull.
					val other = args?.getString("other")?.let {
						String(Base64.getUrlDecoder().decode(it))
					}
					AppScreen.DeleteAccountConfirmationScreen(
						option = option,
						other = other,
					)
				}
				"myLists" -> {
					val code = args?.getString("selectedTab") ?: ""
					val selectedTab = MyListsTabs.fromCode(code) ?: MyListsTabs.MyLists
					AppScreen.MyListsScreen(selectedTab = selectedTab)
				}
				"alerts" -> {
					val code = args?.getString("selectedTab") ?: ""
					val selectedTab = ManageAlertsTabs.fromCode(code) ?: ManageAlertsTabs.WaitTimes
					AppScreen.ManageAlertsScreen(selectedTab = selectedTab)
				}
				"myList" -> run {
					val listId = args?.getString("listId") ?: return@run null
					// The user's own lists from MyListsManager are searched first; the lists from
					// the index are used only when none of them has the id.
					val list: MyListBase? = MyListsManager.getAllLists().find { it.id == listId } ?:
						info.index?.lists?.find { it.id == listId }
					list?.let { AppScreen.MyListScreen(list = it) }
				}
				"changePassword" -> AppScreen.ChangePasswordScreen
				"forgotPassword" -> AppScreen.ForgotPasswordScreen
				"product" -> when(subroutes.getOrNull(1)) {
					"tag" -> AppScreen.ProductListScreen(tag = subroutes.getOrNull(2))
					"order" -> {
						// Product screens read segments 1 and 2 of the full split, so
						// product/order/{code} gives the kind order and the code segment; an
						// unknown kind tracks nothing.
						val code = subroutes.getOrNull(2) ?: ""
						val product = commerce.findProduct(code)
						AppScreen.ProductOrderScreen(
							productName = product?.productDisplayName,
						)
					}
					"id" -> {
						val code = subroutes.getOrNull(2) ?: ""
						val product = commerce.findProduct(code)
						AppScreen.ProductDetailsScreen(
							productName = product?.productDisplayName,
						)
					}
					else -> null
				}
				"food" -> {
					// Restaurant, venue and menu item are resolved once and shared by both food
					// sub-routes; missing names are reported as no-title and no-name.
					val activity = info.index?.activitiesById?.get(args?.getString("restaurantId"))
					val venue = commerce.venues.find { it.id == args?.getString("venueId") }
					val item = args?.getObject("item", VenueMenuItem::class.java)
					when(subroutes.getOrNull(1)) {
						"menu" -> {
							// A menu route that carries an item argument is tracked as the item
							// screen, and without one as the whole menu.
							if (item != null) {
								AppScreen.FoodRestaurantMenuItemScreen(
									activity?.title ?: "no-title",
									venue?.displayName ?: "no-name",
									item
								)
							} else {
								AppScreen.FoodRestaurantMenuScreen(
									activity?.title ?: "no-title",
									venue?.displayName ?: "no-name"
								)
							}
						}
						"window" -> {
							// A delivery location is fetched only when the activity is flagged for
							// delivery; otherwise null is passed.
							AppScreen.FoodWindowSelectionScreen(
								activity?.title ?: "no-title",
								venue?.displayName ?: "no-name",
								deliveryLocation = if (activity?.deliveryLocation == true) commerce.getDeliveryLocation2() else null
							)
						}
						else -> null
					}
				}
				"cart" -> AppScreen.CartScreen(
					APISessionType.fromId(subroutes.getOrNull(1)).analyticsName
				)
				"checkout" -> AppScreen.CheckoutScreen(
					APISessionType.fromId(subroutes.getOrNull(1)).analyticsName
				)
				"checkoutSuccess" -> run {
					val orderId = args?.getString("orderId")
					val order = user.foodOrders?.find { it.id == orderId }
					// An order id found among the user's food orders marks a food checkout, and
					// every other case, a missing id included, counts as a ticket checkout.
					val type = when {
						order != null -> APISessionType.Food
						else -> APISessionType.Tickets
					}
					AppScreen.CheckoutSuccessScreen(type.analyticsName)
				}
				"foodOrders" -> AppScreen.FoodOrdersScreen
				"foodOrder" -> run {
					val orderId = args?.getString("orderId")
					val order = user.foodOrders?.find { it.id == orderId }
					AppScreen.FoodOrderDetailsScreen(order = order)
				}
				"scavengerHunt" -> run {
					val code = args?.getString("code")
					val hunt = info.scavengerHunts.find { it.code == code }
					val item = hunt?.items?.find { it.id == args?.getString("id") }
					when {
						// The reward segment is checked first, so a reward route is tracked as the
						// prize screen even when the id argument matches an item.
						subroutes.getOrNull(2) == "reward" -> AppScreen.ScavengerHuntPrizeScreen(hunt)
						item != null -> AppScreen.ScavengerHuntItemDetailsScreen(hunt, item)
						else -> AppScreen.ScavengerHuntHomeScreen(hunt)
					}
				}
				"scavengerHuntOnboarding" -> run {
					val code = args?.getString("code")
					val hunt = info.scavengerHunts.find { it.code == code }
					AppScreen.ScavengerHuntOnboardingScreen(hunt)
				}
				"indoorMap" -> {
					// An unknown or missing sourceType falls back to POI. itemId is then looked up
					// among media items or activities to take its first indoor map, while poiId is
					// always looked up among activities.
					val sourceType = IndoorMapSourceType.fromCode(args?.getString("sourceType") ?: "") ?: IndoorMapSourceType.POI
					val itemId = args?.getString("itemId") ?: ""
					val poiId = args?.getString("poiId") ?: ""
					val indoorMapObject = when(sourceType) {
						IndoorMapSourceType.Media -> {
							val mediaItem = info.mediaItems?.find { it.id == itemId }
							mediaItem?.indoorMap?.firstOrNull()
						}
						IndoorMapSourceType.POI -> {
							val activity = info.index?.activitiesById?.get(itemId)
							activity?.indoorMap?.firstOrNull()
						}
					}
					val poi = info.index?.activitiesById?.get(poiId)
					AppScreen.IndoorMapScreen(
						map = indoorMapObject,
						poi = poi,
						type = sourceType,
					)
				}
				else -> null
			}
			if (appScreen != null) {
				// Only routes that resolve to a screen are tracked; the tab found from the first
				// segment is sent along, and it is null for routes outside the tabs.
				AnalyticsService.trackScreen(appScreen, selectedTab, null, info, context, commerce, user)
			}
		}
	}

	// The extra Unit key has no effect on when this runs; it restarts only when the route changes,
	// and it reads the route from navController.currentDestination.
	LaunchedEffect(navBackStackEntry?.destination?.route, Unit) {
		val route = navController.currentDestination?.route ?: ""
		// The navigation bar stays transparent on every route; only its icon colour changes, with
		// light icons where the bottom bar is hidden and dark icons elsewhere.
		val shouldHideBottomBar = HFENav.bottomBarHiddenRoutes.any {
			route.contains(it)
		}

		systemUiController.setNavigationBarColor(
			color = Color.Transparent,
			darkIcons = !shouldHideBottomBar,
		)
	}
}

@Preview
@Composable
fun MainViewPreview() {
	// The preview uses the default arguments, so it renders the tabbed layout with the bottom bar.
	MainView()
}
