/*
 * Click handler that hides the bottom sheet and hands an OpenRestaurantMenuAction to
 * hideBottomSheet instead of running it itself, so when the menu opens is up to nav.
 */
package com.zalderex.app.composables.views.shared

import android.content.Context
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.api.Venue
import kotlinx.coroutines.CoroutineScope

internal class HideSheetThenOpenMenu(
    private val nav: HFENav,
    private val scope: CoroutineScope,
    private val restaurant: HFEActivity?,
    private val venue: Venue?,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        nav.hideBottomSheet(scope, OpenRestaurantMenuAction(restaurant, venue, context))
    }
}
