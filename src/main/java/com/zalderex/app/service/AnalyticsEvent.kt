/*
 * Defines a closed set of analytics events as a sealed hierarchy. Each case carries the model
 * objects or raw values that its event reports. Cases with no payload are either `data object`
 * singletons or plain classes. Cases with a payload are data classes, so they get value equality,
 * `copy` and a field-listing `toString`.
 */
package com.zalderex.app.service

import android.net.Uri
import android.os.Bundle

import com.zalderex.app.model.Action
import com.zalderex.app.model.ActivityList
import com.zalderex.app.model.DeleteAccountOption
import com.zalderex.app.model.FeedbackObject
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.MediaItem
import com.zalderex.app.model.MyListItem
import com.zalderex.app.model.Property
import com.zalderex.app.model.ScavengerHunt
import com.zalderex.app.model.ScavengerHuntCtaStatus
import com.zalderex.app.model.ScavengerHuntItem
import com.zalderex.app.model.api.ProductOrEntitlement
import com.zalderex.app.model.api.ShoppingCart
import com.zalderex.app.model.api.Venue
import com.zalderex.app.model.api.VenueMenuItem
import com.zalderex.app.model.api.VenueMenuItemCategory

/**
 * Because the class is sealed, a `when` over an event can be exhaustive without an `else`. Adding
 * a case then makes every such `when` fail to compile until it handles the new case.
 */
sealed class AnalyticsEvent {
    /**
     * `deeplinkUrl` is nullable, so an action can be reported without a link. The other three
     * fields must always be supplied.
     */
    data class DynamicAction(val action: Action, val module: AnalyticsNameProvider, val info: Info, val deeplinkUrl: Uri?) : AnalyticsEvent()
    data class PoiFeedback(val feedback: FeedbackObject, val poi: HFEActivity, val rating: Int) : AnalyticsEvent()
    data class PoiFeedbackIgnore(val feedback: FeedbackObject, val poi: HFEActivity) : AnalyticsEvent()
    data class FeedbackRating(val rating: Int) : AnalyticsEvent()
    /**
     * As a `data object` this is a single instance. Its `toString` yields just "FeedbackIgnore",
     * and `equals` matches only that instance.
     */
    data object FeedbackIgnore : AnalyticsEvent()
    data class LocationPermissions(val status: PositionManager.PermissionStatus) : AnalyticsEvent()
    data class NotificationPermissions(val status: AnalyticsNotificationPermissionStatus) : AnalyticsEvent()
    data object LoggedIn : AnalyticsEvent()
    data object LoggedOut : AnalyticsEvent()
    data object LogInFailed : AnalyticsEvent()
    data object CreatedAccount : AnalyticsEvent()
    data object PasswordRecovery : AnalyticsEvent()
    data object ChangedPassword : AnalyticsEvent()
    /**
     * Both fields may be null independently. Nothing here requires `other` to be set for any
     * particular `option`.
     */
    data class DeleteAccount(val option: DeleteAccountOption?, val other: String?) : AnalyticsEvent()
    /**
     * Unlike the data objects, this is a plain class with no fields. Every `SearchEmpty()` is a
     * new instance, and two of them compare unequal under the inherited identity `equals`.
     */
    class SearchEmpty : AnalyticsEvent()
    /**
     * `results` is a plain `Int` with no range check, so zero or negative counts pass through
     * unchanged.
     */
    data class Search(val term: String, val results: Int) : AnalyticsEvent()
    class SearchEmptyResults : AnalyticsEvent()
    class PropertyEmpty : AnalyticsEvent()
    class CommerceEmptyCart : AnalyticsEvent()
    /**
     * The empty parentheses change nothing. Instances still use identity equality, like
     * `SearchEmpty`.
     */
    class CommerceEmpty() : AnalyticsEvent()
    class CommerceEmptyMenu() : AnalyticsEvent()
    class AddedScheduleAlertEmpty : AnalyticsEvent()
    data class PropertyFilter(val property: Property, val newStatus: Boolean) : AnalyticsEvent()
    data class AddedToList(val item: MyListItem, val listName: String) : AnalyticsEvent()
    data class CopiedParkList(val listName: String) : AnalyticsEvent()
    data class DeletedFromList(val item: MyListItem, val listName: String) : AnalyticsEvent()
    data class AddedToListFromMediaPromo(val item: MediaItem, val url: String?) : AnalyticsEvent()
    /**
     * `success` is typed as a `String`, not a `Boolean`, so whatever text the caller passes is
     * carried as is.
     */
    data class ViewedMediaItem(val item: MediaItem, val url: String, val success: String) : AnalyticsEvent()
    data class ExploreCategory(val activityList: ActivityList) : AnalyticsEvent()
    data class DeletedList(val listName: String) : AnalyticsEvent()
    data class CreatedList(val listName: String) : AnalyticsEvent()
    data class SocialSharing(val activity: HFEActivity, val url: String) : AnalyticsEvent()
    data class MapMarker(val activity: HFEActivity) : AnalyticsEvent()
    /**
     * `waitTime` is nullable here and in the next two wait-time cases, so an alert can be recorded
     * without a known wait.
     */
    data class AddedWaitTimeAlert(val activity: HFEActivity, val waitTime: Int?) : AnalyticsEvent()
    data class ShowedWaitTimeAlert(val activity: HFEActivity, val waitTime: Int?) : AnalyticsEvent()
    data class DeletedWaitTimeAlert(val activity: HFEActivity, val waitTime: Int?) : AnalyticsEvent()
    data class AddedScheduleAlert(val activity: HFEActivity, val showTime: String?) : AnalyticsEvent()
    data class DeletedScheduleAlert(val activity: HFEActivity, val showTime: String?) : AnalyticsEvent()
    data class ListItemMarkedAsComplete(val item: MyListItem, val listName: String) : AnalyticsEvent()
    data class ListItemDeleted(val item: MyListItem, val listName: String) : AnalyticsEvent()
    data class Wayfinding(val activity: HFEActivity, val method: String, val crossProperty: Boolean) : AnalyticsEvent()
    /**
     * `crossProperty` defaults to false here but must be passed to `Wayfinding`. For example,
     * `WayfindingPreview(a, "walk")` equals `WayfindingPreview(a, "walk", false)`.
     */
    data class WayfindingPreview(val activity: HFEActivity, val method: String, val crossProperty: Boolean = false) : AnalyticsEvent()
    data class CommerceViewCart(val cart: ShoppingCart, val type: APISessionType) : AnalyticsEvent()
    /**
     * `cart` is nullable here and in `CommercePurchase`, whereas `CommerceViewCart` and
     * `CommerceBeginCheckout` require a cart.
     */
    data class CommerceAddPaymentInfo(val cart: ShoppingCart?, val paymentType: String, val type: APISessionType) : AnalyticsEvent()
    /**
     * `android.os.Bundle` does not override `equals`. Two of these events holding bundles with the
     * same contents therefore compare unequal unless the same `Bundle` objects are shared.
     */
    data class CommerceAddProductsToCart(val type: APISessionType, val products: List<Bundle>, val total: Double) : AnalyticsEvent()
    data class CommerceBeginCheckout(val cart: ShoppingCart, val type: APISessionType) : AnalyticsEvent()
    data class CommercePurchase(val cart: ShoppingCart?, val type: APISessionType) : AnalyticsEvent()
    data class FoodOrderStart(val orderInProgress: Boolean) : AnalyticsEvent()
    data object FoodOrderResume : AnalyticsEvent()
    /**
     * `value` is nullable here and in `FoodOrderOnMyWay`, so these events can be sent without an
     * amount.
     */
    data class FoodOrderCanceled(val value: Double?) : AnalyticsEvent()
    data class FoodOrderOnMyWay(val value: Double?) : AnalyticsEvent()
    data object CommerceCartClearOrder : AnalyticsEvent()
    data object CommerceCartReturnToMenu : AnalyticsEvent()
    data class CommerceRemoveItemFromCart(val item: Bundle, val total: Double, val type: APISessionType) : AnalyticsEvent()
    data class CommerceViewProductDetails(val product: ProductOrEntitlement) : AnalyticsEvent()
    /**
     * Only `item` and `subtype` are required. The venue id and name may each be null.
     */
    data class CommerceSelectRestaurantMenuItem(
        val venueId: String?,
        val venueName: String?,
        val item: VenueMenuItem,
        val subtype: FoodOrderSubType
    ) : AnalyticsEvent()
    data class CommerceAddRestaurantMenuItemToCart(
        val item: VenueMenuItem,
        val quantity: Int,
        val total: Double,
        val subtype: FoodOrderSubType
    ) : AnalyticsEvent()
    data class CommerceViewRestaurantMenuItemDetails(val item: VenueMenuItem) : AnalyticsEvent()
    /**
     * `categories` may be null, which is a separate case from an empty list.
     */
    data class CommerceRestaurantMenuList(
        val venueId: String?,
        val venueName: String?,
        val categories: List<VenueMenuItemCategory>?,
        val subtype: FoodOrderSubType
    ) : AnalyticsEvent()
    data object PressedEnableNotificationsAfterCheckout : AnalyticsEvent()
    data class ScheduledAlarmTriggered(val type: String, val diff: Long) : AnalyticsEvent()
    data class SkippedScavengerHuntOnboarding(val sh: ScavengerHunt) : AnalyticsEvent()
    data class CompletedScavengerHuntOnboarding(val sh: ScavengerHunt) : AnalyticsEvent()
    data class OptedOutOfScavengerHunt(val sh: ScavengerHunt) : AnalyticsEvent()
    /**
     * `source` is free text, while `status` is the typed CTA status from the model.
     */
    data class PressedScavengerHuntCta(val sh: ScavengerHunt, val source: String, val status: ScavengerHuntCtaStatus) : AnalyticsEvent()
    data class FoundScavengerHuntItem(val sh: ScavengerHunt, val item: ScavengerHuntItem) : AnalyticsEvent()
    data class CompletedScavengerHunt(val sh: ScavengerHunt, val item: ScavengerHuntItem) : AnalyticsEvent()
    data class RedeemedScavengerHuntPrize(val sh: ScavengerHunt) : AnalyticsEvent()
    data class PickedCartTimeslot(val restaurant: HFEActivity, val venue: Venue) : AnalyticsEvent()
    data class ChangedCartTimeslot(val restaurant: HFEActivity, val venue: Venue) : AnalyticsEvent()
    data class TimeslotsUnavailable(val restaurant: HFEActivity, val venue: Venue) : AnalyticsEvent()
    /**
     * Unlike the three timeslot cases above, this one adds a free-text `status` alongside the
     * restaurant and venue.
     */
    data class ChangedOrderTimeslot(val restaurant: HFEActivity, val venue: Venue, val status: String) : AnalyticsEvent()
    /**
     * Carries only the message text, with no error code or other context.
     */
    data class APIErrorShown(val message: String) : AnalyticsEvent()
}

/** The notification permission as analytics reports it. */
enum class AnalyticsNotificationPermissionStatus(val rawValue: String)
