/*
 * Composable sheet body that shows the single-restaurant cart alert, naming the cart's venue in
 * its subtitle, and hands its buttons to FoodOrderSheetAlertContent. It is written as a class
 * implementing a composable ColumnScope function type so it can be passed where sheet content is
 * expected. Every dependency except the cart is forwarded unchanged to the buttons.
 */
package com.zalderex.app.composables.views.shared

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.components.SheetAlert
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularU
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.api.ShoppingCart
import com.zalderex.app.model.api.Venue
import com.zalderex.app.service.CommerceManager
import kotlinx.coroutines.CoroutineScope

internal class FoodOrderBottomSheetContent(
    private val cart: ShoppingCart?,
    private val nav: HFENav,
    private val scope: CoroutineScope,
    private val commerce: CommerceManager,
    private val venue: Venue?,
    private val launchFoodWindowSelection: (restaurant: HFEActivity, venue: Venue) -> Unit,
    private val restaurant: HFEActivity?,
    private val context: Context
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(sheetScope: ColumnScope) {
        with(sheetScope) {
            SheetAlert(
                icon = FontAwesomeRegularU.Icon.utensils,
                title = stringResource(id = R.string.qq_food_cart_restaurant_only),
                subtitle = String.format(
                    stringResource(id = R.string.msg_empty_cart_selection),
                    cart?.venueName ?: ""
                ),
                buttons = FoodOrderSheetAlertContent(
                    nav,
                    scope,
                    commerce,
                    venue,
                    launchFoodWindowSelection,
                    restaurant,
                    context
                )
            )
        }
    }
}
