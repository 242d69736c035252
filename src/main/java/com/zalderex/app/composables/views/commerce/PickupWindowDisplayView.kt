/*
 * Draws the food cart's time window from the commerce manager's cart and the info index. The row
 * holds a clock icon, the window text with the restaurant's location title under it, and, when
 * editable, a button that navigates to the window selection route. The cart's delivery flag picks
 * the wording for both the message and the button.
 */
package com.zalderex.app.composables.views.commerce

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.captionStyle
import app.media.headerStyle
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.composables.views.components.TertiaryButton
import com.zalderex.app.extensions.replaceArgs
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.service.LocalCommerceManager
import com.zalderex.app.service.LocalInfo

/**
 * The food cart's pickup (or delivery) window and its restaurant. When editable, a button opens
 * the window selection for the same restaurant again; nothing is drawn while the cart has no window.
 */
@Composable
fun PickupWindowDisplayView(isEditable: Boolean, showsLocation: Boolean = true) {
    val nav = LocalNav.current
    // Each of these early returns draws nothing. Besides a missing cart or interval, a missing
    // info index also hides the whole view.
    val index = LocalInfo.current.index ?: return
    val cart = LocalCommerceManager.current.foodCart ?: return
    val interval = cart.timeSlotAsInterval ?: return
    // May be null. The window text still shows, but the location line and the change button are
    // left out.
    val restaurant = cart.getVenueActivity(index)
    Row(
        Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.x1_5)),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FontIcon(FontAwesomeRegularC.Icon.clock, size = 20.dp, color = colorResource(R.color.gray2))
        Column(Modifier.weight(1f)) {
            // The interval is the string's format argument. Delivery orders get the
            // expected-delivery wording, and all others get pickup.
            Text(stringResource(if (cart.isDeliveryOrder) R.string.order_expected_delivery_message else R.string.order_expected_pickup_message, interval), style = MaterialTheme.typography.headerStyle())
            if (showsLocation) {
                restaurant?.location?.title?.let { Text(it, style = MaterialTheme.typography.captionStyle()) }
            }
        }
        if (isEditable && restaurant != null) {
            TertiaryButton(stringResource(if (cart.isDeliveryOrder) R.string.change_delivery_time_action else R.string.change_pickup_time_action)) {
                // Fills the route's arguments: the restaurant's id, the cart's venueId (an empty
                // string when it has none), changeModally as "false", and an empty orderId.
                nav.navigate(ModalRoutes.FoodWindowSelection.route.replaceArgs(mapOf(
                    "restaurantId" to restaurant.id, "venueId" to cart.venueId.orEmpty(), "changeModally" to "false", "orderId" to ""
                )))
            }
        }
    }
}
