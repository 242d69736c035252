/*
 * Turns navigation back-stack entries into screens: most functions read named values from the
 * entry's argument bundle and pass them, with fallbacks, to one view. A missing string usually
 * becomes an empty string or placeholder text, and a missing boolean becomes false. Tab and
 * session-type codes that can't be resolved fall back to a fixed default. The functions keep no
 * state of their own, and the keys read here must match the keys put into the entry's arguments.
 */
package com.zalderex.app.composables.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zalderex.app.composables.screens.account.DeleteAccountConfirmationView
import com.zalderex.app.composables.screens.account.DeleteAccountOtherView
import com.zalderex.app.composables.screens.account.DeleteAccountReasonView
import com.zalderex.app.composables.screens.account.DeleteAccountReasonsView
import com.zalderex.app.composables.screens.account.ProfileAndSettingsView
import com.zalderex.app.composables.screens.commerce.AddCardView
import com.zalderex.app.composables.screens.commerce.CartView
import com.zalderex.app.composables.screens.commerce.CheckoutSuccessView
import com.zalderex.app.composables.screens.commerce.ProductDetailsView
import com.zalderex.app.composables.screens.commerce.ProductSelectionView
import com.zalderex.app.composables.screens.commerce.drawCheckoutScreen
import com.zalderex.app.composables.screens.commerce.ProductOrderView
import com.zalderex.app.composables.screens.details.IndoorMapView
import com.zalderex.app.composables.screens.details.POIDetailsView
import com.zalderex.app.composables.screens.entitlements.EntitlementsTabs
import com.zalderex.app.composables.screens.entitlements.EntitlementsView
import com.zalderex.app.composables.screens.food.FoodOrderDetailsView
import com.zalderex.app.composables.screens.food.FoodOrdersView
import com.zalderex.app.composables.screens.food.PickupWindowSelectionView
import com.zalderex.app.composables.screens.food.RestaurantMenuItemDetailsView
import com.zalderex.app.composables.screens.food.RestaurantMenuView
import com.zalderex.app.composables.screens.lists.MyListView
import com.zalderex.app.composables.screens.lists.MyListsTabs
import com.zalderex.app.composables.screens.lists.MyListsView
import com.zalderex.app.composables.screens.media.MediaItemDetailsView
import com.zalderex.app.composables.screens.other.WebViewView
import com.zalderex.app.composables.screens.scavengerhunt.ScavengerHuntRewardView
import com.zalderex.app.composables.screens.scavengerhunt.ScavengerHuntHomeView
import com.zalderex.app.composables.screens.scavengerhunt.ScavengerHuntItemDetailsView
import com.zalderex.app.composables.screens.scavengerhunt.ScavengerHuntOnboardingView
import com.zalderex.app.composables.screens.tickets.TicketGroupView
import com.zalderex.app.composables.screens.tickets.TicketsAndPassesView
import com.zalderex.app.composables.views.account.ChangePasswordView
import com.zalderex.app.composables.views.account.ForgotPasswordView
import com.zalderex.app.composables.views.account.LinkPassView
import com.zalderex.app.composables.views.account.ManageAlertsTabs
import com.zalderex.app.composables.views.account.ManageAlertsView
import com.zalderex.app.composables.views.explore.ViewOnMapView
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.getBase64EncodedObject
import com.zalderex.app.model.api.VenueMenuItem
import com.zalderex.app.service.APISessionType
import java.util.Base64

/**
 * A missing activity id is shown as the placeholder text "no id?", while a missing deeplink stays
 * null so the view can tell it was not given.
 */
@Composable
fun PoiDetailsScreen(entry: NavBackStackEntry) {
    POIDetailsView(
        entry.arguments?.getString("activityId") ?: "no id?",
        entry.arguments?.getString("deeplink"),
    )
}

@Composable
fun TicketsAndPassesScreen(entry: NavBackStackEntry) {
    TicketsAndPassesView()
}

/**
 * The ticket ids arrive as one comma-separated string, so "a,b" becomes ["a", "b"], while a
 * missing value becomes an empty list. An empty string still splits into one empty id.
 */
@Composable
fun TicketGroupScreen(entry: NavBackStackEntry) {
    TicketGroupView(
        entry.arguments?.getString("tickets")?.split(",") ?: emptyList(),
    )
}

@Composable
fun LinkPassScreen(entry: NavBackStackEntry) {
    LinkPassView()
}

/**
 * Bundle.getString with a default returns "no id?" when the key is absent or null, and getBoolean
 * returns false when "getDirections" is absent.
 */
@Composable
fun ViewOnMapScreen(entry: NavBackStackEntry) {
    // Nothing is shown when the entry carries no arguments.
    entry.arguments?.let { bundle ->
        ViewOnMapView(
            bundle.getString("activityId", "no id?"),
            bundle.getBoolean("getDirections"),
        )
    }
}

/**
 * The title may be null, and a missing url is replaced by the placeholder "no url?".
 */
@Composable
fun WebViewScreen(entry: NavBackStackEntry) {
    // Nothing is shown when the entry carries no arguments.
    entry.arguments?.let { bundle ->
        WebViewView(
            bundle.getString("url", "no url?"),
            bundle.getString("title"),
        )
    }
}

@Composable
fun ProfileAndSettingsScreen(entry: NavBackStackEntry) {
    ProfileAndSettingsView()
}

/**
 * Falls back to the MyLists tab when fromCode finds no match, and it also gets an empty code when
 * the argument is missing.
 */
@Composable
fun MyListsScreen(entry: NavBackStackEntry) {
    MyListsView(
        MyListsTabs.Companion.fromCode(entry.arguments?.getString("selectedTab") ?: "") ?: MyListsTabs.MyLists,
    )
}

/**
 * If the tab code doesn't resolve, the default tab depends on configuration: WaitTimes when
 * Config.Others.hasWaitTimes is true, otherwise ShowTimes.
 */
@Composable
fun ManageAlertsScreen(entry: NavBackStackEntry) {
    ManageAlertsView(
        ManageAlertsTabs.Companion.fromCode(
            entry.arguments?.getString("selectedTab") ?: "",
        ) ?: if (Config.Others.hasWaitTimes) {
            ManageAlertsTabs.WaitTimes
        } else {
            ManageAlertsTabs.ShowTimes
        },
    )
}

/**
 * The default given to getString covers a missing key, and the elvis covers a missing bundle, so
 * the view always gets a non-null id.
 */
@Composable
fun MyListScreen(entry: NavBackStackEntry) {
    MyListView(
        entry.arguments?.getString("listId", "") ?: "",
    )
}

@Composable
fun ChangePasswordScreen(entry: NavBackStackEntry) {
    ChangePasswordView()
}

@Composable
fun ForgotPasswordScreen(entry: NavBackStackEntry) {
    ForgotPasswordView()
}

@Composable
fun ProductDetailsScreen(entry: NavBackStackEntry) {
    ProductDetailsView(
        entry.arguments?.getString("productId") ?: "",
    )
}

@Composable
fun ProductSelectionScreen(entry: NavBackStackEntry) {
    ProductSelectionView(
        entry.arguments?.getString("productTag"),
    )
}

/**
 * If fromId yields null, whether from a missing or an unknown type, the order defaults to a
 * Tickets session.
 */
@Composable
fun ProductOrderScreen(entry: NavBackStackEntry) {
    val sessionType = APISessionType.Companion.fromId(entry.arguments?.getString("type")) ?: APISessionType.Tickets
    ProductOrderView(
        sessionType,
        entry.arguments?.getString("productId") ?: "",
    )
}

/**
 * Type has no fallback and may be null, and scan defaults to false.
 */
@Composable
fun ScanScreen(entry: NavBackStackEntry) {
    AddCardView(
        APISessionType.Companion.fromId(entry.arguments?.getString("type")),
        entry.arguments?.getBoolean("scan") ?: false,
    )
}

/**
 * Unlike the order screen, the session type here has no fallback and may reach the view as null.
 */
@Composable
fun CheckoutSuccessScreen(entry: NavBackStackEntry) {
    CheckoutSuccessView(
        APISessionType.Companion.fromId(entry.arguments?.getString("type")),
        entry.arguments?.getString("orderId") ?: "",
    )
}

/**
 * The order id stays null when absent, so the view can tell it was not given. The view is shown
 * modally only when "changeModally" is present and true.
 */
@Composable
fun PickupWindowScreen(entry: NavBackStackEntry) {
    PickupWindowSelectionView(
        entry.arguments?.getString("restaurantId") ?: "",
        entry.arguments?.getString("venueId") ?: "",
        entry.arguments?.getString("orderId"),
        entry.arguments?.getBoolean("changeModally") ?: false,
    )
}

@Composable
fun RestaurantMenuScreen(entry: NavBackStackEntry) {
    RestaurantMenuView(
        entry.arguments?.getString("restaurantId") ?: "",
        entry.arguments?.getString("venueId") ?: "",
        entry.arguments?.getBoolean("isRootView") ?: false,
    )
}

/**
 * getBase64EncodedObject builds the menu item from the "item" argument and VenueMenuItem's class.
 * The item is null whenever the bundle itself is missing.
 */
@Composable
fun RestaurantMenuItemScreen(entry: NavBackStackEntry) {
    RestaurantMenuItemDetailsView(
        entry.arguments?.getString("restaurantId") ?: "",
        entry.arguments?.getString("venueId") ?: "",
        entry.arguments?.getBase64EncodedObject("item", VenueMenuItem::class.java),
    )
}

/**
 * The type resolves in two layers: an unknown code such as "xyz" gives null from fromId and
 * becomes Tickets inside let, and a missing argument skips let and becomes Tickets through the
 * outer elvis.
 */
@Composable
fun CartScreen(entry: NavBackStackEntry) {
    CartView(
        entry.arguments?.getString("type")?.let { APISessionType.fromId(it) ?: APISessionType.Tickets } ?: APISessionType.Tickets,
    )
}

@Composable
fun FoodOrdersScreen(entry: NavBackStackEntry) {
    FoodOrdersView()
}

/**
 * Uses the same two-layer fallback to Tickets as the cart screen, so both screens agree on the
 * session type for any given argument.
 */
@Composable
fun CheckoutScreen(entry: NavBackStackEntry) {
    drawCheckoutScreen(
        entry.arguments?.getString("type")?.let { APISessionType.fromId(it) ?: APISessionType.Tickets } ?: APISessionType.Tickets,
    )
}

@Composable
fun FoodOrderDetailsScreen(entry: NavBackStackEntry) {
    FoodOrderDetailsView(
        entry.arguments?.getString("orderId", "") ?: "",
    )
}

/**
 * Uses findByCode rather than fromCode, and falls back to the Current tab when nothing matches.
 */
@Composable
fun EntitlementsScreen(entry: NavBackStackEntry) {
    EntitlementsView(
        EntitlementsTabs.Companion.findByCode(entry.arguments?.getString("selectedTab") ?: "") ?: EntitlementsTabs.Current,
    )
}

@Composable
fun ScavengerHuntHomeScreen(entry: NavBackStackEntry) {
    ScavengerHuntHomeView(
        entry.arguments?.getString("code") ?: "",
    )
}

/**
 * Both the hunt code and the item id default to empty strings, so the view always gets non-null
 * values even when the entry has no arguments.
 */
@Composable
fun ScavengerHuntItemScreen(entry: NavBackStackEntry) {
    ScavengerHuntItemDetailsView(
        entry.arguments?.getString("code") ?: "",
        entry.arguments?.getString("id") ?: "",
    )
}

@Composable
fun ScavengerHuntRewardScreen(entry: NavBackStackEntry) {
    ScavengerHuntRewardView(
        entry.arguments?.getString("code") ?: "",
    )
}

/**
 * All three identifiers default to empty strings. The view receives the source type as a raw
 * string, not as a resolved enum.
 */
@Composable
fun IndoorMapScreen(entry: NavBackStackEntry) {
    IndoorMapView(
        entry.arguments?.getString("sourceType") ?: "",
        entry.arguments?.getString("itemId") ?: "",
        entry.arguments?.getString("poiId") ?: "",
    )
}

/**
 * "isRootView" defaults to false, and the deeplink is passed through as null when absent.
 */
@Composable
fun MediaItemDetailsScreen(entry: NavBackStackEntry) {
    MediaItemDetailsView(
        entry.arguments?.getString("mediaId") ?: "",
        entry.arguments?.getBoolean("isRootView") ?: false,
        entry.arguments?.getString("deeplink"),
    )
}

@Composable
fun ScavengerHuntOnboardingScreen(entry: NavBackStackEntry) {
    ScavengerHuntOnboardingView(
        entry.arguments?.getString("code") ?: "",
    )
}

@Composable
fun DeleteAccountReasonsScreen(entry: NavBackStackEntry) {
    DeleteAccountReasonsView()
}

@Composable
fun DeleteAccountReasonScreen(entry: NavBackStackEntry) {
    DeleteAccountReasonView(
        entry.arguments?.getString("reasonId") ?: "",
    )
}

/**
 * The decoded bytes are read as UTF-8 text. Base64.getUrlDecoder throws IllegalArgumentException
 * on input that is not valid Base64, and a missing "other" argument skips decoding and passes
 * null.
 */
@Composable
fun DeleteAccountConfirmationScreen(entry: NavBackStackEntry) {
    DeleteAccountConfirmationView(
        entry.arguments?.getString("reasonId"),
        // The free-text reason is passed URL-safe Base64 encoded.
        entry.arguments?.getString("other")?.let { str ->
            String(
                Base64.getUrlDecoder().decode(str),
                Charsets.UTF_8,
            )
        },
    )
}

@Composable
fun DeleteAccountOtherScreen(entry: NavBackStackEntry) {
    DeleteAccountOtherView()
}
