/*
 * Click handler that drops the current food cart and restarts ordering. It hides the sheet and
 * clears the cart both locally and on the server. It then opens window selection when the
 * restaurant and venue are both known, and otherwise sends the user to the food-filtered Explore
 * tab.
 */
package com.zalderex.app.composables.views.shared

import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.api.Venue
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.CommerceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConfirmFoodOrderAction(
    private val nav: HFENav,
    private val scope: CoroutineScope,
    private val commerce: CommerceManager,
    private val venue: Venue?,
    private val launchFoodWindowSelection: (restaurant: HFEActivity, venue: Venue) -> Unit,
    private val restaurant: HFEActivity?
) : () -> Unit {
    override fun invoke() {
        nav.hideBottomSheet(scope, null)
        commerce.foodCart = null
        // Launched, not awaited, so the navigation below goes ahead while the clear request is
        // still running.
        scope.launch { clearFoodCart() }
        if(venue != null && restaurant != null) {
            launchFoodWindowSelection(restaurant, venue)
        } else {
            nav.navigateToExploreTabFilteredByMobileFood()
            AnalyticsService.trackEvent(AnalyticsEvent.FoodOrderStart(true))
        }
    }
}
