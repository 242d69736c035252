/*
 * Opens the restaurant menu modal for a given restaurant and venue, then logs a food-order resume
 * event.
 */
package com.zalderex.app.composables.views.shared

import android.content.Context
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.api.Venue
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService

internal class OpenRestaurantMenuAction(
    private val restaurant: HFEActivity?,
    private val venue: Venue?,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // If either value is null nothing happens: no modal opens and no analytics event is sent.
        if (restaurant != null && venue != null) {
            ModalActivity.start(
                context, ModalRoutes.FoodRestaurantMenu.route,
                mapOf(
                    "restaurantId" to restaurant.id,
                    "venueId" to venue.id,
                    "isRootView" to true,
                )
            )
            AnalyticsService.trackEvent(AnalyticsEvent.FoodOrderResume)
        }
    }
}
