/*
 * Composable button stack for the single-restaurant cart alert, with each button backed by a small
 * callable class. The primary button clears the cart and restarts ordering through
 * ConfirmFoodOrderAction. The secondary button hides the sheet while passing a restaurant-menu
 * action to nav. The tertiary button only hides the sheet. All three share the nav and scope
 * passed in, so each closes the same sheet.
 */
package com.zalderex.app.composables.views.shared

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.captionSize15
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.TertiaryButton
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.api.Venue
import com.zalderex.app.service.CommerceManager
import kotlinx.coroutines.CoroutineScope

internal class FoodOrderSheetAlertContent(
    private val nav: HFENav,
    private val scope: CoroutineScope,
    private val commerce: CommerceManager,
    private val venue: Venue?,
    private val launchFoodWindowSelection: (restaurant: HFEActivity, venue: Venue) -> Unit,
    private val restaurant: HFEActivity?,
    private val context: Context
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(alertScope: ColumnScope) {
        with(alertScope) {
            // New action instances are built on each composition; they keep no state beyond their
            // constructor arguments.
            HFEButton(
                title = stringResource(id = R.string.msg_empty_cart_continue),
                modifier = Modifier.fillMaxWidth(),
                style = HFEButtonStyle.Primary,
                size = HFEButtonSize.Standard,
                onClick = ConfirmFoodOrderAction(nav, scope, commerce, venue, launchFoodWindowSelection, restaurant),
            )
            HFEButton(
                title = stringResource(id = R.string.msg_empty_cart_change_restaurant),
                modifier = Modifier.fillMaxWidth(),
                style = HFEButtonStyle.Secondary,
                size = HFEButtonSize.Standard,
                onClick = HideSheetThenOpenMenu(nav, scope, restaurant, venue, context),
            )
            // Padding adds 6dp below the button while offset draws it 6dp higher without changing
            // its measured size. As a result the text sits 6dp up and the slot keeps 6dp of empty
            // space underneath.
            TertiaryButton(
                title = stringResource(id = R.string.msg_empty_cart_selection_cancel),
                customTextStyle = MaterialTheme.typography.captionSize15(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 6.dp)
                    .offset(y = -6.dp),
                onClick = HideSheetAction(nav, scope)
            )
        }
    }
}
