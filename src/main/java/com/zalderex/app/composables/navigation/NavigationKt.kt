/*
 * Builds the app's Compose navigation graphs: a tabbed graph with one nested graph per tab, and a
 * modal graph started at a route the caller picks. Both register the same set of shared
 * destinations through commonDestinations. Each destination hands its NavBackStackEntry straight
 * to its screen, which reads its own arguments from it. The modal graph also passes a map of
 * starting values, which becomes the default value for many arguments, so a modal screen can open
 * with its data even when its route string carries no values.
 */
package com.zalderex.app.composables.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument

/**
 * Hosts only the shared destinations, with an empty prefix, so startingRoute must equal one of the
 * routes commonDestinations registers; prefixed routes then begin with a slash, e.g. "/profile" or
 * "/details/{activityId}?deeplink={deeplink}".
 */
@Composable
fun ModalNavigationGraph(navController: NavHostController, startingRoute: String, startingRouteArgs: Map<String, Any?>) {
    NavHost(navController = navController, startDestination = startingRoute) {
        // The starting argument map is passed here, so values such as productId or restaurantId
        // become defaults the first screen can read without them being in the route.
        commonDestinations(args = startingRouteArgs)
    }
}

@Composable
fun NavigationGraph(navController: NavHostController) {
    // The start destination is the route of the Home tab's nested graph, which in turn opens at
    // that tab's own start destination.
    NavHost(navController = navController, startDestination = TabItem.Home.route) {
        // One nested graph per TabItem entry, in enum order; each gets its own copy of the shared
        // destinations.
        for (tab in TabItem.entries) {
            // The nested graph is named by the tab route, and its start destination joins route
            // and root, e.g. a tab with route "r" and root "x" opens at "r/x".
            navigation(startDestination = "${tab.route}/${tab.root}", route = tab.route) {
                composable(route = "${tab.route}/${tab.root}") {
                    tab.getScreen()
                }

                // Called with the tab route as prefix and no argument map, so argument defaults
                // here fall back to "", false or null.
                commonDestinations(tab.route)
            }
        }
    }
}

/**
 * Registers the shared screens under an optional route prefix; entries in args become argument
 * defaults. Routes from ModalRoutes are used as given and get no prefix, while the other routes,
 * including BaseRoutes ones, are written as "$base/...". For a non-null default, a missing or null
 * entry falls back through "?:" to "" or false; a nullable argument takes the raw map value, which
 * may be null.
 */
fun NavGraphBuilder.commonDestinations(base: String = "", args: Map<String, Any?> = mapOf()) {
    // activityId is a path segment; deeplink is an optional query parameter, declared nullable so
    // it is null when left out.
    composable(
        route = "$base/details/{activityId}?deeplink={deeplink}",
        arguments = listOf(
            navArgument("activityId") { type = NavType.StringType },
            navArgument("deeplink") { type = NavType.StringType; nullable = true }
        )
    ) {
        PoiDetailsScreen(it)
    }

    composable(route = "$base/ticketsAndPasses") {
        TicketsAndPassesScreen(it)
    }

    composable(route = "$base/linkPass") {
        LinkPassScreen(it)
    }

    // The path ends with a slash before the query, so a full route reads like
    // "base/viewOnMap/42/?getDirections=true".
    composable(
        route = "$base/viewOnMap/{activityId}/?getDirections={getDirections}",
        arguments = listOf(
            navArgument("activityId") { type = NavType.StringType },
            navArgument("getDirections") { type = NavType.BoolType }
        )
    ) {
        ViewOnMapScreen(it)
    }

    // url and title come as query parameters; title is nullable and may be left out.
    composable(
        route = "$base/webview?url={url}&title={title}",
        arguments = listOf(
            navArgument("url") { type = NavType.StringType },
            navArgument("title") { type = NavType.StringType; nullable = true }
        )
    ) {
        WebViewScreen(it)
    }

    // The tickets value is passed as one string in the query.
    composable(
        route = "$base/ticketGroup?tickets={tickets}",
        arguments = listOf(navArgument("tickets") { type = NavType.StringType })
    ) {
        TicketGroupScreen(it)
    }

    composable(route = "$base/profile") {
        ProfileAndSettingsScreen(it)
    }

    // No argument list is given, so Navigation treats selectedTab as a plain string path argument.
    composable(
        route = "$base/myLists/{selectedTab}",
    ) {
        MyListsScreen(it)
    }

    composable(
        route = "$base/alerts/{selectedTab}",
        arguments = listOf(navArgument("selectedTab") { type = NavType.StringType })
    ) {
        ManageAlertsScreen(it)
    }

    composable(
        route = "$base/myList/{listId}",
        arguments = listOf(navArgument("listId") { type = NavType.StringType })
    ) {
        MyListScreen(it)
    }

    composable(route = "$base/changePassword") {
        ChangePasswordScreen(it)
    }

    composable(route = "$base/forgotPassword") {
        ForgotPasswordScreen(it)
    }

    // productId defaults to the map value or "", so a modal start can supply it through
    // startingRouteArgs.
    composable(
        route = ModalRoutes.ProductDetails.route,
        arguments = listOf(navArgument("productId") {
            type = NavType.StringType; defaultValue = args["productId"] ?: ""
        })
    ) {
        ProductDetailsScreen(it)
    }

    // productTag is nullable, so its default stays null when the map has no such key.
    composable(
        route = ModalRoutes.ProductList.route,
        arguments = listOf(navArgument("productTag") {
            type = NavType.StringType; nullable = true; defaultValue = args["productTag"]
        })
    ) {
        ProductSelectionScreen(it)
    }

    composable(
        route = ModalRoutes.ProductOrder.route,
        arguments = listOf(
            navArgument("productId") { type = NavType.StringType; defaultValue = args["productId"] ?: "" },
            navArgument("type") { type = NavType.StringType; defaultValue = args["type"] ?: "" }
        )
    ) {
        ProductOrderScreen(it)
    }

    // scan is a Boolean whose default is false unless the map gives a value.
    composable(
        route = ModalRoutes.AddCard.route,
        arguments = listOf(
            navArgument("type") { type = NavType.StringType; defaultValue = args["type"] ?: "" },
            navArgument("scan") { type = NavType.BoolType; defaultValue = args["scan"] ?: false }
        )
    ) {
        ScanScreen(it)
    }

    composable(
        route = ModalRoutes.CheckoutSuccess.route,
        arguments = listOf(
            navArgument("orderId") { type = NavType.StringType; defaultValue = args["orderId"] ?: "" },
            navArgument("type") { type = NavType.StringType; defaultValue = args["type"] ?: "" }
        )
    ) {
        CheckoutSuccessScreen(it)
    }

    // orderId is nullable and may default to null; restaurantId, venueId and changeModally fall
    // back to "", "" and false.
    composable(
        route = ModalRoutes.FoodWindowSelection.route,
        arguments = listOf(
            navArgument("restaurantId") { type = NavType.StringType; defaultValue = args["restaurantId"] ?: "" },
            navArgument("venueId") { type = NavType.StringType; defaultValue = args["venueId"] ?: "" },
            navArgument("orderId") { type = NavType.StringType; nullable = true; defaultValue = args["orderId"] },
            navArgument("changeModally") { type = NavType.BoolType; defaultValue = args["changeModally"] ?: false },
        )
    ) {
        PickupWindowScreen(it)
    }

    // isRootView defaults to false unless set in the starting map.
    composable(
        route = ModalRoutes.FoodRestaurantMenu.route,
        arguments = listOf(
            navArgument("restaurantId") { type = NavType.StringType; defaultValue = args["restaurantId"] ?: "" },
            navArgument("venueId") { type = NavType.StringType; defaultValue = args["venueId"] ?: "" },
            navArgument("isRootView") { type = NavType.BoolType; defaultValue = args["isRootView"] ?: false }
        )
    ) {
        RestaurantMenuScreen(it)
    }

    composable(
        route = ModalRoutes.FoodRestaurantMenuItem.route,
        arguments = listOf(
            navArgument("restaurantId") { type = NavType.StringType; defaultValue = args["restaurantId"] ?: "" },
            navArgument("venueId") { type = NavType.StringType; defaultValue = args["venueId"] ?: "" },
            navArgument("item") { type = NavType.StringType; defaultValue = args["item"] ?: "" }
        )
    ) {
        RestaurantMenuItemScreen(it)
    }

    composable(
        route = ModalRoutes.CartView.route,
        arguments = listOf(navArgument("type") { type = NavType.StringType; defaultValue = args["type"] ?: "" })
    ) {
        CartScreen(it)
    }

    // Prefixed route with no arguments.
    composable(route = "$base/foodOrders") {
        FoodOrdersScreen(it)
    }

    composable(
        route = ModalRoutes.Checkout.route,
        arguments = listOf(navArgument("type") { type = NavType.StringType; defaultValue = args["type"] ?: "" })
    ) {
        CheckoutScreen(it)
    }

    // orderId is a required path segment here, unlike the nullable orderId on the pickup-window
    // route.
    composable(
        route = "$base/foodOrder/{orderId}",
        arguments = listOf(navArgument("orderId") { type = NavType.StringType })
    ) {
        FoodOrderDetailsScreen(it)
    }

    composable(
        route = "$base/entitlements/{selectedTab}",
        arguments = listOf(navArgument("selectedTab") { type = NavType.StringType })
    ) {
        EntitlementsScreen(it)
    }

    composable(
        route = ModalRoutes.ScavengerHuntHome.route,
        arguments = listOf(navArgument("code") { type = NavType.StringType; defaultValue = args["code"] ?: "" })
    ) {
        ScavengerHuntHomeScreen(it)
    }

    composable(
        route = ModalRoutes.ScavengerHuntItemDetails.route,
        arguments = listOf(
            navArgument("code") { type = NavType.StringType; defaultValue = args["code"] ?: "" },
            navArgument("id") { type = NavType.StringType; defaultValue = args["id"] ?: "" }
        )
    ) {
        ScavengerHuntItemScreen(it)
    }

    composable(
        route = ModalRoutes.ScavengerHuntReward.route,
        arguments = listOf(navArgument("code") { type = NavType.StringType; defaultValue = args["code"] ?: "" })
    ) {
        ScavengerHuntRewardScreen(it)
    }

    // BaseRoutes routes get the base prefix. sourceType and itemId have no default, while poiId is
    // nullable.
    composable(
        route = "$base/${BaseRoutes.IndoorMap.route}",
        arguments = listOf(
            navArgument("sourceType") { type = NavType.StringType },
            navArgument("itemId") { type = NavType.StringType },
            navArgument("poiId") { type = NavType.StringType; nullable = true }
        )
    ) {
        IndoorMapScreen(it)
    }

    // deeplink is nullable but defaults to "" when the map lacks it, so an absent key gives an
    // empty string rather than null.
    composable(
        route = "$base/${BaseRoutes.MediaItemDetails.route}",
        arguments = listOf(
            navArgument("mediaId") { type = NavType.StringType; defaultValue = args["mediaId"]?: "" },
            navArgument("isRootView") { type = NavType.BoolType; defaultValue = args["isRootView"]?: false },
            navArgument("deeplink") { type = NavType.StringType; defaultValue = args["deeplink"]?: ""; nullable = true}
        ),
    ) {
        MediaItemDetailsScreen(it)
    }

    composable(
        route = ModalRoutes.ScavengerHuntOnboarding.route,
        arguments = listOf(navArgument("code") { type = NavType.StringType; defaultValue = args["code"] ?: "" })
    ) {
        ScavengerHuntOnboardingScreen(it)
    }

    composable(route = "$base/${BaseRoutes.DeleteAccountReasons.route}") {
        DeleteAccountReasonsScreen(it)
    }

    // reasonId defaults to the map value or "".
    composable(
        route = "$base/${BaseRoutes.DeleteAccountReason.route}",
        arguments = listOf(navArgument("reasonId") { type = NavType.StringType; defaultValue = args["reasonId"] ?: ""})
    ) {
        DeleteAccountReasonScreen(it)
    }

    // Both arguments take the raw map value as default, so a missing key yields null here, unlike
    // the "" fallback on the previous route.
    composable(
        route = "$base/${BaseRoutes.DeleteAccountConfirmation.route}",
        arguments = listOf(
            navArgument("reasonId") {type = NavType.StringType; nullable = true; defaultValue = args["reasonId"]},
            navArgument("other") {type = NavType.StringType; nullable = true; defaultValue = args["other"]}
        )
    ) {
        DeleteAccountConfirmationScreen(it)
    }

    // Prefixed route with no arguments.
    composable(route = "$base/${BaseRoutes.DeleteAccountOther.route}") {
        DeleteAccountOtherScreen(it)
    }
}
