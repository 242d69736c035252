/*
 * Callback that opens the change-pickup-window flow for one order. It looks up the order's venue
 * activity through the index, asks that activity for its commerce venue, and passes the activity,
 * venue and order to the activity-result launcher.
 */
package com.zalderex.app.composables.screens.food

import androidx.activity.compose.ManagedActivityResultLauncher
import com.zalderex.app.model.Index
import com.zalderex.app.model.api.FoodOrderSummary
import com.zalderex.app.service.CommerceManager

/**
 * Launches [changeWindowLauncher] when the order's venue activity has a commerce venue.
 */
internal class ChangePickupWindowAction(
    private val order: FoodOrderSummary,
    private val index: Index,
    private val commerce: CommerceManager,
    private val changeWindowLauncher: ManagedActivityResultLauncher<ChangePickupWindowContractInput, Boolean>,
) : () -> Unit {
    override fun invoke() {
        val venueActivity = order.getVenueActivity(index)
        // If either lookup returns null, nothing is launched and the tap has no visible effect.
        venueActivity?.commerceVenue(commerce)?.let { venue ->
            changeWindowLauncher.launch(
                ChangePickupWindowContractInput(
                    venueActivity,
                    venue,
                    order,
                ),
            )
        }
    }
}
