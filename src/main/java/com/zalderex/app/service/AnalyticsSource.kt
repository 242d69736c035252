/*
 * Maps each place a user action can start from to the label sent to analytics. The sealed class
 * lists these sources as two plain classes, one data class that carries a CTA string, and data
 * objects for the rest. nameForAnalytics, which AnalyticsNameProvider requires, turns any of them
 * into a string through one exhaustive when.
 */
package com.zalderex.app.service

sealed class AnalyticsSource : AnalyticsNameProvider {

    /**
     * A plain class rather than an object, so each instance is distinct, yet every instance
     * reports the same fixed label.
     */
    class BottomSheetAlert: AnalyticsSource()
    /**
     * Header on the home screen
     */
    data object HomeScreenHeader : AnalyticsSource()

    /**
     * Like BottomSheetAlert, a plain class whose label is the fixed text "Toast CTA: null", with
     * the word null written out literally rather than taken from any value.
     */
    class ToastCta : AnalyticsSource()

    /**
     * Button on the header module
     */
    data class ModuleHeaderButton(val cta: String) : AnalyticsSource()

    data object ScheduleViewOnMap : AnalyticsSource()

    data object DynamicButtonOnCard : AnalyticsSource()

    data object AccountHeaderAlerts : AnalyticsSource()

    data object AccountHeaderMyLists : AnalyticsSource()
    data object LinkPassContactUs: AnalyticsSource()
    data object Deeplink : AnalyticsSource()

    data object ManageAlertsPOI : AnalyticsSource()
    data object TicketListEmptyState: AnalyticsSource()
    data object MyListEmptyStateExplore: AnalyticsSource()
    data object ScheduleLinkOnExplore : AnalyticsSource()
    data object FoodDeliveryEmptyState : AnalyticsSource()
    data object GetDirectionsButtonOnMyWay: AnalyticsSource()
    data object DeleteAccountAlternative:  AnalyticsSource()

    data object MobileFoodLinkOnFoodOrders: AnalyticsSource()
    data object PoiDetailsFeedback : AnalyticsSource()

    data object ScavengerHuntOnboarding : AnalyticsSource()

    data object ScavengerHuntPrizeRedemption : AnalyticsSource()

    data object EntitlementsHelp : AnalyticsSource()


    /**
     * The when has no else branch because it covers every subclass of the sealed class, so adding
     * a subclass without a label here fails to compile. Class subclasses are matched with is, and
     * a ModuleHeaderButton with cta "Buy" yields "Module Header Button: Buy".
     */
    override val nameForAnalytics: String
        get() = when (this) {

            is ModuleHeaderButton -> "Module Header Button: ${this.cta}"

            is ToastCta -> "Toast CTA: null"

            is BottomSheetAlert -> "Bottom Sheet Alert: null"

            // Data objects are singletons, so they are matched by equality without is; for
            // example, HomeScreenHeader yields "Home Screen Header".
            HomeScreenHeader -> "Home Screen Header"

            ScheduleViewOnMap -> "Schedule's View On Map"

            DynamicButtonOnCard -> "Card's dynamic button"

            ScheduleLinkOnExplore -> "Schedule link on Explore"

            AccountHeaderAlerts -> "Account Header Alerts"

            AccountHeaderMyLists -> "Account Header My Lists"

            LinkPassContactUs -> "Link Pass Contact Us"

            Deeplink -> "Deeplink"

            ManageAlertsPOI -> "Manage Alerts POI Link"

            TicketListEmptyState -> "Ticket List Empty State"

            MyListEmptyStateExplore -> "My List Empty State Explore"

            FoodDeliveryEmptyState -> "Food Delivery Empty State"

            MobileFoodLinkOnFoodOrders -> "Order Button on Food Orders List"

            GetDirectionsButtonOnMyWay -> "Get Directions Button On My Way"

            DeleteAccountAlternative -> "Delete Account Alternative"

            PoiDetailsFeedback -> "POI Details Additional Feedback"
            ScavengerHuntOnboarding -> "Scavenger Hunt Onboarding"
            ScavengerHuntPrizeRedemption -> "Scavenger Hunt Prize Redemption"
            EntitlementsHelp -> "Entitlements Help"
        }

}
