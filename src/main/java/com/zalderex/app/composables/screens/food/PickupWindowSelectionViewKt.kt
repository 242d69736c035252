/*
 * Shows a screen for picking a pickup or delivery time slot for one restaurant at one venue, then
 * submits the pick. PickupWindowSelectionView looks up the restaurant, venue and optional delivery
 * location from composition locals and places the content view inside a modal commerce flow with a
 * disclaimer footer. Both views share one PickupWindowSelectionViewModel: the content view reads
 * its slot list, loading and failure flags and writes the selected slot and the expanded state. A
 * press of the primary button only sets the submitting flag, and an effect keyed on that flag does
 * the work. Slots load again each time the model's reference date changes.
 */
package com.zalderex.app.composables.screens.food

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import app.media.captionSize14
import app.media.headerStyle
import app.media.labelStyle
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.screens.commerce.ButtonTitleAction
import com.zalderex.app.composables.screens.commerce.ModalCommerceFlowScreen
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.APIErrorSheetIfAvailableView
import com.zalderex.app.composables.views.shared.GenericEmptyStateContentObjectView
import com.zalderex.app.composables.views.shared.GenericEmptyStateView
import com.zalderex.app.composables.views.shared.LoadingContainer
import com.zalderex.app.extensions.activity
import com.zalderex.app.extensions.isInFuture
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.toPairs
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularA
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularE
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularL
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.api.DeliveryLocation
import com.zalderex.app.model.api.Venue
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.AnalyticsSource
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.LocalCommerceManager
import com.zalderex.app.service.LocalInfo

import com.zalderex.app.service.LocalUser
import java.util.Date


/**
 * Header with the restaurant title, shown empty when the title is null; the location row with its
 * pin icon appears only when the location has a title.
 */
@Composable
fun PickupWindowSelectionVenueNameAndLocationView(restaurant: HFEActivity) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(dimensionResource(2131165426)),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            restaurant.title ?: "",
            style = MaterialTheme.typography.headerStyle(),
        )
        val locationTitle = restaurant.location?.title
        if (locationTitle != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                FontIcon(
                    FontAwesomeRegularL.Icon.locationDot,
                    size = 12.dp,
                    color = colorResource(2131099779),
                )
                Text(
                    locationTitle,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.captionSize14(),
                )
            }
        }
    }
}

/**
 * Entry screen for the slot flow, used both for a first selection and for changing the slot of an
 * existing order, chosen by whether orderId is null.
 */
@Composable
fun PickupWindowSelectionView(
    restaurantId: String,
    venueId: String,
    orderId: String?,
    changeModally: Boolean,
) {
    val commerceManager = LocalCommerceManager.current
    val userSessionState = LocalUser.current
    val nav = LocalNav.current
    val context = LocalContext.current
    // Each of these lookups returns early and renders nothing when the index, the restaurant with
    // this id, or the venue with this id is missing.
    val index = LocalInfo.current.index ?: return
    val restaurant = index.activitiesById[restaurantId] ?: return
    val venue = commerceManager.venues.firstOrNull { it.id == venueId } ?: return
    // A delivery location is passed on only for restaurants flagged for delivery, so pickup
    // restaurants always get null here.
    val deliveryLocation = if (restaurant.deliveryLocation) commerceManager.deliveryLocation else null
    val model: PickupWindowSelectionViewModel = hiltViewModel()

    // The second argument is true exactly while no slot is selected; the action does not submit
    // itself but flips the flag that the effect below watches.
    val primaryButton = ButtonTitleAction(
        stringResource(2131821123),
        model.selectedTimeSlot.value == null,
    ) {
        model.submitting.value = true
    }

    // While submitting, the loading container covers the whole modal, including the slot buttons.
    LoadingContainer(isLoading = model.submitting.value) {
        ModalCommerceFlowScreen(
            stringResource(if (restaurant.deliveryLocation) 2131821095 else 2131821103),
            true,
            scrollableContent = {
                PickupWindowSelectionContentView(model, restaurant, venue, deliveryLocation)
            },
            bottomContent = { PickupWindowSelectionBottomDisclaimerView() },
            primaryButton = primaryButton,
        )
    }
    APIErrorSheetIfAvailableView(model)

    // The primary button only flags the submission; the work happens here.
    LaunchedEffect(model.submitting.value) {
        // The effect also runs on first composition and again when the flag is reset to false, and
        // these runs must do nothing.
        if (!model.submitting.value) {
            return@LaunchedEffect
        }
        val slot = model.selectedTimeSlot.value ?: return@LaunchedEffect
        // A non-null orderId means an existing order is being changed; otherwise the slot is
        // selected for a new order, and that path also gets the navigator and the delivery
        // location.
        if (orderId != null) {
            model.changeTimeSlot(context, restaurant, venue, orderId, slot)
        } else {
            model.selectTimeslot(context, nav, restaurant, venue, slot, deliveryLocation)
        }
        // Cleared only after the call above returns, which removes the loading overlay and lets
        // the button start another submission.
        model.submitting.value = false
    }
}

@Composable
fun PickupWindowSelectionBottomDisclaimerView() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        FontIcon(
            FontAwesomeRegularE.Icon.exclamationCircle,
            size = 20.dp,
            color = colorResource(2131099779),
        )
        Text(
            stringResource(2131821096),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.captionSize14(),
        )
    }
}

/**
 * Lists the slot choices once they have loaded, or shows an empty or error state, and also starts
 * the slot load through its effects.
 */
@Composable
fun PickupWindowSelectionContentView(
    model: PickupWindowSelectionViewModel,
    restaurant: HFEActivity,
    venue: Venue,
    deliveryLocation: DeliveryLocation?,
) {
    val context = LocalContext.current
    val nav = LocalNav.current
    // One dimension used for both the padding and the spacing between slot rows and between the
    // buttons in a row.
    val mPad = dimensionResource(2131165426)
    val index = LocalInfo.current.index ?: return

    PickupWindowSelectionVenueNameAndLocationView(restaurant)
    LoadingContainer(isLoading = model.loading.value) {
        Column(modifier = Modifier.fillMaxWidth().animateContentSize()) {
            // Drops slots whose end time is missing or not in the future, so a slot that has
            // already ended never shows. A null list means nothing has loaded yet or the load
            // failed.
            val timeSlots = model.timeSlots.value?.filter { slot ->
                val slotEndDateTime = slot.slotEndDateTime
                slotEndDateTime != null && slotEndDateTime.isInFuture()
            }
            if (timeSlots != null) {
                // Unavailable slots still appear as disabled buttons, but the picker appears only
                // when at least one slot is available; otherwise an empty state is shown.
                if (timeSlots.any { it.isAvailable }) {
                    Text(
                        stringResource(if (restaurant.deliveryLocation) 2131821094 else 2131821100),
                        modifier = Modifier.fillMaxWidth().padding(mPad),
                        style = MaterialTheme.typography.headerStyle(),
                    )
                    Column(
                        modifier = Modifier.padding(mPad),
                        verticalArrangement = Arrangement.spacedBy(mPad),
                    ) {
                        // Slots are laid out two per row; collapsed, only the first rows are shown.
                        val pairs = timeSlots.toPairs()
                        val collapsedSlotCount = model.slotLimit
                        // Collapsed, only slotLimit / 2 pairs are shown. With a limit of 6 that is
                        // 3 rows, or 6 slots. With a limit of 5 it is 2 rows, or 4 slots, because
                        // of integer division.
                        val visiblePairs = if (!model.showAllTimeSlots.value) {
                            pairs.take(collapsedSlotCount / 2)
                        } else {
                            pairs
                        }
                        for (pair in visiblePairs) {
                            Row(horizontalArrangement = Arrangement.spacedBy(mPad)) {
                                // A pair's second slot may be null, so a row can hold a single
                                // slot.
                                for (slot in listOf(pair.first, pair.second).filterNotNull()) {
                                    val isSelected = slot == model.selectedTimeSlot.value
                                    HFEButton(
                                        slot.startEndIntervalAsString,
                                        modifier = Modifier.weight(1f),
                                        disabled = !slot.isAvailable,
                                        size = HFEButtonSize.Medium,
                                        style = if (isSelected) HFEButtonStyle.Primary else HFEButtonStyle.Secondary,
                                    ) {
                                        // Tapping the selected slot clears the selection, and
                                        // tapping any other slot replaces it.
                                        model.selectedTimeSlot.value = if (isSelected) null else slot
                                    }
                                }
                            }
                        }
                        // The toggle appears only when the filtered list is longer than the limit.
                        // With a limit of 6, seven slots show the toggle and six do not.
                        if (timeSlots.size > collapsedSlotCount) {
                            Row(
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .noRippleClickable {
                                        model.showAllTimeSlots.value = !model.showAllTimeSlots.value
                                    },
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The label and the arrow both follow the expanded flag, so they
                                // flip together on each tap.
                                Text(
                                    stringResource(if (model.showAllTimeSlots.value) 2131821101 else 2131821102).uppercase(),
                                    color = colorResource(2131099682),
                                    style = MaterialTheme.typography.labelStyle(),
                                )
                                FontIcon(
                                    if (model.showAllTimeSlots.value) {
                                        FontAwesomeRegularA.Icon.angleUp
                                    } else {
                                        FontAwesomeRegularA.Icon.angleDown
                                    },
                                    size = 12.dp,
                                    color = colorResource(2131099682),
                                )
                            }
                        }
                    }
                } else {
                    // Content set on the restaurant is used first, and the index-wide content is
                    // the fallback.
                    val emptyStateContent = restaurant.deliveryNoTimeslots?.firstOrNull()
                        ?: index.deliveryNoTimeslots?.firstOrNull()
                    // The content-driven empty state needs all three: a chosen delivery location,
                    // a restaurant flagged for delivery, and content found above. Any other case
                    // gets the generic view.
                    if (deliveryLocation != null && restaurant.deliveryLocation && emptyStateContent != null) {
                        GenericEmptyStateContentObjectView(emptyStateContent, AnalyticsSource.FoodDeliveryEmptyState)
                    } else {
                        GenericEmptyStateView(
                            stringResource(2131821099),
                            stringResource(2131821098),
                            true,
                            stringResource(2131820650),
                        ) {
                            // Closes the current activity, then opens the restaurant's details
                            // through the navigator instance when one exists.
                            context.activity?.finish()
                            HFENav.instance?.navigateToActivityDetails(restaurant, null)
                        }
                    }
                    // Keyed on Unit, so the event is tracked once each time this branch enters
                    // composition, not on every recomposition.
                    LaunchedEffect(Unit) {
                        AnalyticsService.trackEvent(AnalyticsEvent.TimeslotsUnavailable(restaurant, venue))
                    }
                }
            } else if (model.loadFailed.value) {
                // Error state for a failed load. Its button sets a new reference date, which
                // restarts the load effect below.
                GenericEmptyStateView(
                    stringResource(2131821131),
                    stringResource(2131821130),
                    false,
                    stringResource(2131821144),
                ) {
                    model.today.value = Date()
                }
            }
        }
    }
    // Reloads the venue's slots on first composition and again whenever the reference date
    // changes, for example after the retry button.
    LaunchedEffect(model.today.value) {
        model.loadTimeSlots(venue)
    }
    // Resets the reference date when it lies more than ten seconds ahead of now.
    LaunchedEffect(Unit) {
        // The integer division rounds down, so the gap must reach 11 seconds: 10,999 ms gives 10
        // and keeps the date, while 11,000 ms gives 11 and resets it.
        if ((model.today.value.time - Date().time) / 1000 > 10L) {
            model.today.value = Date()
        }
    }
}
