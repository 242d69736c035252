/*
 * Defines the closed set of navigation destinations and gives each one two text forms: an
 * analytics screen name and a short debug label. getScreenName is a `when` over the sealed
 * hierarchy with no `else` branch, so adding a subclass without a matching branch stops
 * compilation. Objects are matched by equality and argument-carrying classes by `is`. Each
 * subclass overrides toString with a label that drops the "Screen" suffix and, for data classes,
 * interpolates every constructor property.
 */
package com.zalderex.app.service

import com.zalderex.app.composables.navigation.TabItem
import com.zalderex.app.composables.screens.details.IndoorMapSourceType
import com.zalderex.app.composables.screens.entitlements.EntitlementsTabs
import com.zalderex.app.composables.screens.lists.MyListsTabs
import com.zalderex.app.composables.views.account.ManageAlertsTabs
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.DeleteAccountOption
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.MediaItem
import com.zalderex.app.model.MyListBase
import com.zalderex.app.model.ScavengerHunt
import com.zalderex.app.model.ScavengerHuntItem
import com.zalderex.app.model.api.DeliveryLocation
import com.zalderex.app.model.api.FoodOrderSummary
import com.zalderex.app.model.api.VenueMenuItem

/**
 * [AppScreen] enumerates the screens in the application that we may navigate to.
 *
 * Screens without arguments are data objects; screens with arguments are data classes,
 * so two screens with equal arguments are equal.
 */
sealed class AppScreen {
    /**
     * Screen name for analytics
     */
    fun getScreenName(): String = when (this) {
        // The four tab screens take their analytics names from the matching TabItem entry instead
        // of a literal, so changing a tab's analytics name there changes it here as well.
        HomeScreen -> TabItem.Home.nameForAnalytics
        ExploreScreen -> TabItem.Explore.nameForAnalytics
        ScheduleScreen -> TabItem.Schedule.nameForAnalytics
        AccountScreen -> TabItem.Account.nameForAnalytics
        is ActivityDetailsScreen -> "Activity Details"
        is ViewOnMapScreen -> if (this.getDirections) "Get Directions" else "View on Map"
        // Argument-free screens are compared by equality against their single object instance,
        // while screens with arguments need `is` checks.
        TicketsAndPassesScreen -> "Tickets and Passes"
        LinkPassesScreen -> "Link Passes"
        is WebViewScreen -> "Webview"
        is TicketGroupScreen -> "Ticket"
        ProfileAndSettingsScreen -> "Profile and Settings"
        is MyListsScreen -> "My Lists"
        is ManageAlertsScreen -> "Manage Alerts"
        is MyListScreen -> "My List"
        ChangePasswordScreen -> "Change Password"
        ForgotPasswordScreen -> "Forgot Password"
        is CartScreen -> "Cart"
        is CheckoutScreen -> "Checkout"
        is CheckoutSuccessScreen -> "Checkout Success"
        is FoodOrderDetailsScreen -> "Mobile Food Order Details"
        // The list of orders is reported as "Mobile Food Orders", and a single order
        // (FoodOrderDetailsScreen) as "Mobile Food Order Details".
        FoodOrdersScreen -> "Mobile Food Orders"
        is FoodRestaurantMenuScreen -> "Mobile Order Restaurant Menu"
        is FoodRestaurantMenuItemScreen -> "Mobile Order Restaurant Menu Item"
        is FoodWindowSelectionScreen -> "Mobile Order Window Selection"
        is ProductDetailsScreen -> "Product Details"
        is ProductListScreen -> "Product Selection"
        is ProductOrderScreen -> "Product Order"
        is EntitlementsScreen -> "Entitlements"
        is ScavengerHuntHomeScreen -> "Scavenger Hunt Home"
        is ScavengerHuntItemDetailsScreen -> "Scavenger Hunt Item Details"
        is ScavengerHuntPrizeScreen -> "Scavenger Hunt Prize"
        is IndoorMapScreen -> "Indoor Map"
        is MediaItemDetailsScreen -> "Media Item Details"
        is ScavengerHuntOnboardingScreen -> "Scavenger Hunt Onboarding"
        // The four delete-account steps get separate names: the reasons list and the free-text
        // "Other" step are objects, while a chosen reason and the confirmation carry arguments.
        DeleteAccountReasonsScreen -> "Delete Account Reasons"
        is DeleteAccountReasonScreen -> "Delete Account Reason"
        is DeleteAccountConfirmationScreen -> "Delete Account Confirmation"
        DeleteAccountOtherScreen -> "Delete Account Other"
    }

    /**
     * On the home tab.
     */
    data object HomeScreen : AppScreen() {
        /**
         * The default toString of a Kotlin data object is its declared name, "HomeScreen"; this
         * override drops the suffix to match the other labels.
         */
        override fun toString(): String = "Home"
    }

    /**
     * On the explore tab.
     */
    data object ExploreScreen : AppScreen() {
        override fun toString(): String = "Explore"
    }

    /**
     * On the schedule tab.
     */
    data object ScheduleScreen : AppScreen() {
        override fun toString(): String = "Schedule"
    }

    /**
     * On the account tab.
     */
    data object AccountScreen : AppScreen() {
        override fun toString(): String = "Account"
    }

    /**
     * Activity Details screen.
     */
    data class ActivityDetailsScreen(val activity: HFEActivity, val deeplink: String?) : AppScreen() {
        /**
         * The label embeds the activity's own toString and prints "null" when no deeplink was
         * supplied.
         */
        override fun toString(): String = "ActivityDetails(activity=$activity, deeplink=$deeplink)"
    }

    /**
     * View on the Map.
     * @param title The title of the activity.
     * @param getDirections `true` to show the card to "get directions" for this.
     */
    data class ViewOnMapScreen(val title: String, val getDirections: Boolean) : AppScreen() {
        /**
         * getDirections both selects the analytics name ("Get Directions" when true, "View on Map"
         * when false) and takes part in equality, so the two variants for one title are distinct
         * screens.
         */
        override fun toString(): String = "ViewOnMap(title=$title, getDirections=$getDirections)"
    }

    /**
     * Tickets & Passes.
     */
    data object TicketsAndPassesScreen : AppScreen() {
        override fun toString(): String = "TicketsAndPasses"
    }

    /**
     * Link Passes
     */
    data object LinkPassesScreen : AppScreen() {
        /**
         * Unlike the tab screens, this and the other non-tab objects use a literal analytics name
         * in getScreenName.
         */
        override fun toString(): String = "LinkPasses"
    }

    /**
     * Webview screen
     */
    data class WebViewScreen(val url: String, val title: String?) : AppScreen() {
        /**
         * Equality covers both url and title, so the same url with a different or null title
         * counts as a different screen.
         */
        override fun toString(): String = "WebView(url=$url, title=$title)"
    }

    /**
     * Show Ticket Group screen
     */
    data class TicketGroupScreen(val type: String?) : AppScreen() {
        /**
         * The analytics name is "Ticket" whatever type holds, including null.
         */
        override fun toString(): String = "TicketGroup(type=$type)"
    }

    data object ProfileAndSettingsScreen : AppScreen() {
        override fun toString(): String = "ProfileAndSettings"
    }

    /**
     * Because selectedTab is a constructor property, two MyListsScreen values with different tabs
     * are unequal, and both report "My Lists" to analytics.
     */
    data class MyListsScreen(val selectedTab: MyListsTabs) : AppScreen() {
        override fun toString(): String = "MyLists(selectedTab=$selectedTab)"
    }

    /**
     * As with MyListsScreen, the selected tab affects equality but not the analytics name.
     */
    data class ManageAlertsScreen(val selectedTab: ManageAlertsTabs) : AppScreen() {
        override fun toString(): String = "ManageAlerts(selectedTab=$selectedTab)"
    }

    data class MyListScreen(val list: MyListBase) : AppScreen() {
        /**
         * The label contains the whole list's toString, so its length grows with whatever
         * MyListBase prints.
         */
        override fun toString(): String = "MyList(list=$list)"
    }

    /**
     * Password screens
     */
    data object ChangePasswordScreen : AppScreen() {
        override fun toString(): String = "ChangePassword"
    }

    data object ForgotPasswordScreen : AppScreen() {
        override fun toString(): String = "ForgotPassword"
    }

    /**
     * Mobile order: Cart
     */
    data class CartScreen(val type: String?) : AppScreen() {
        /**
         * Cart, Checkout and CheckoutSuccess each take only a nullable type string, so one type
         * value can be carried through the whole mobile-order flow.
         */
        override fun toString(): String = "Cart(type=$type)"
    }

    /**
     * Mobile order: Checkout
     */
    data class CheckoutScreen(val type: String?) : AppScreen() {
        override fun toString(): String = "Checkout(type=$type)"
    }

    /**
     * Mobile order: Checkout Success
     */
    data class CheckoutSuccessScreen(val type: String?) : AppScreen() {
        override fun toString(): String = "CheckoutSuccess(type=$type)"
    }

    /**
     * Mobile order: Order details
     */
    data class FoodOrderDetailsScreen(val order: FoodOrderSummary?) : AppScreen() {
        /**
         * The label begins "FoodOrder", not "FoodOrderDetails"; the analytics name is "Mobile Food
         * Order Details".
         */
        override fun toString(): String = "FoodOrder(order=$order)"
    }

    /**
     * Mobile order: Orders screen
     */
    data object FoodOrdersScreen : AppScreen() {
        override fun toString(): String = "FoodOrders"
    }

    /**
     * Mobile order: Restaurant menu
     */
    data class FoodRestaurantMenuScreen(val restaurant: String?, val venue: String?) : AppScreen() {
        /**
         * Both identifiers are nullable strings, and a null prints as "null" in the label.
         */
        override fun toString(): String = "FoodRestaurantMenu(restaurant=$restaurant, venue=$venue)"
    }

    /**
     * Mobile order: Restaurant menu item
     */
    data class FoodRestaurantMenuItemScreen(val restaurant: String?, val venue: String?, val item: VenueMenuItem?) : AppScreen() {
        /**
         * The menu item is carried together with restaurant and venue, so equality needs all three
         * values to match.
         */
        override fun toString(): String = "FoodRestaurantMenuItem(restaurant=$restaurant, venue=$venue, item=$item)"
    }

    /**
     * Mobile order: Fulfillment window selection
     */
    data class FoodWindowSelectionScreen(val restaurant: String?, val venue: String?, val deliveryLocation: DeliveryLocation?) : AppScreen() {
        /**
         * The label is split over two lines only for width; it is a single string template with
         * three interpolated values.
         */
        override fun toString(): String =
            "FoodWindowSelection(restaurant=$restaurant, venue=$venue, deliveryLocation=$deliveryLocation)"
    }

    /**
     * Show Product Order screen
     */
    data class ProductOrderScreen(val productName: String?) : AppScreen() {
        override fun toString(): String = "ProductOrder(productName=$productName)"
    }

    /**
     * Show Product Details screen
     */
    data class ProductDetailsScreen(val productName: String?) : AppScreen() {
        override fun toString(): String = "ProductDetails(productName=$productName)"
    }

    /**
     * Show Product List screen
     */
    data class ProductListScreen(val tag: String?) : AppScreen() {
        /**
         * This is reported to analytics as "Product Selection" rather than "Product List".
         */
        override fun toString(): String = "ProductList(tag=$tag)"
    }

    /*
    * Entitlements Screen
    * */
    data class EntitlementsScreen(
        val selectedTab: EntitlementsTabs
    ) : AppScreen() {
        /**
         * The selected entitlements tab is the only argument, and it decides equality.
         */
        override fun toString(): String = "Entitlements(selectedTab=$selectedTab)"
    }

    /*
    * Scavenger Hunt Home Screen
    * */
    data class ScavengerHuntHomeScreen(
        val scavengerHunt: ScavengerHunt?
    ) : AppScreen() {
        /**
         * The label shortens the scavengerHunt property to "sh", as do the item-details, prize and
         * onboarding labels.
         */
        override fun toString(): String = "ScavengerHuntHome(sh=$scavengerHunt)"
    }

    /*
    *Scavenger Hunt Item Detail Screen
    * */

    data class ScavengerHuntItemDetailsScreen(
        val scavengerHunt: ScavengerHunt?,
        val item: ScavengerHuntItem?
    ) : AppScreen() {
        /**
         * The item and its hunt are both nullable, and both are part of equality.
         */
        override fun toString(): String = "ScavengerHuntItemDetails(sh=$scavengerHunt, item=$item)"
    }

    /*
    *Scavenger Hunt Prize Screen
    * */
    data class ScavengerHuntPrizeScreen(
        val scavengerHunt: ScavengerHunt?
    ) : AppScreen() {
        override fun toString(): String = "ScavengerHuntPrize(sh=$scavengerHunt)"
    }

    /*
    *Indoor Map Screen
    * */
    data class IndoorMapScreen(
        val map: ContentObject?,
        val poi: HFEActivity?,
        val type: IndoorMapSourceType
    ) : AppScreen() {
        /**
         * Unlike map and poi, type is non-null, so every indoor map screen states its
         * IndoorMapSourceType.
         */
        override fun toString(): String = "IndoorMap(map=$map, poi=$poi, type=$type)"
    }

    /*
    * Media Item Details Screen
    * */

    data class MediaItemDetailsScreen(
        val mediaItem: MediaItem,
        val isRootView : Boolean,
        val deeplink : String?
    ) : AppScreen() {
        /**
         * The isRootView flag and deeplink are part of equality and the label, but the analytics
         * name is always "Media Item Details".
         */
        override fun toString(): String =
            "MediaItemDetails(mediaItem=$mediaItem, isRootView=$isRootView, deeplink=$deeplink)"
    }

    /*
    * Scavenger Hunt Onboarding Screen
    * */
    data class ScavengerHuntOnboardingScreen(
        val scavengerHunt: ScavengerHunt?
    ) : AppScreen() {
        override fun toString(): String = "ScavengerHuntOnboarding(sh=$scavengerHunt)"
    }


    data object DeleteAccountReasonsScreen: AppScreen() {
        override fun toString(): String = "DeleteAccountReasons"
    }

    /**
     * A single chosen reason requires a non-null DeleteAccountOption.
     */
    data class DeleteAccountReasonScreen(
        val option: DeleteAccountOption
    ) : AppScreen() {
        override fun toString(): String = "DeleteAccountReason(option=$option)"
    }

    /**
     * At confirmation both option and other may be null, so this screen can be built from either a
     * listed option or the free-text path.
     */
    data class DeleteAccountConfirmationScreen(
        val option: DeleteAccountOption?,
        val other: String?
    ) : AppScreen() {
        override fun toString(): String = "DeleteAccountConfirmation(option=$option, other=$other)"
    }

    data object DeleteAccountOtherScreen : AppScreen() {
        /**
         * This is the last subclass; the `when` in getScreenName has one branch for each subclass
         * declared above.
         */
        override fun toString(): String = "DeleteAccountOther"
    }

}
