/*
 * Shows an OK alert when the food cart goes from having a timeslot to being null or having none,
 * and finishes the hosting activity when OK is tapped. An effect keyed on the current cart
 * compares it with the cart remembered from the previous run.
 */
package com.zalderex.app.composables.views.commerce

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.composables.views.shared.AlertOK
import com.zalderex.app.model.api.hasTimeslot
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.LocalCommerceManager
import com.zalderex.app.extensions.activity

@Composable
fun CartExpiredAlertView(type: APISessionType, enabled: Boolean = true) {
    // Returning before any state is remembered means re-enabling starts over, with the current
    // cart as the baseline and no alert showing.
    if (!enabled) return

    val commerce = LocalCommerceManager.current
    var showAlertAndDismiss by remember { mutableStateOf(false) }
    // Seeding with the current cart makes the first effect run compare the cart with itself, so no
    // alert appears on first display.
    var oldCart by remember { mutableStateOf(commerce.foodCart) }
    val context = LocalContext.current

    LaunchedEffect(commerce.foodCart) {
       if (type == APISessionType.Food) {
           val foodCart = oldCart
           if (foodCart != null && foodCart.hasTimeslot) {
               val newCart = commerce.foodCart
               if (newCart == null || !newCart.hasTimeslot) {
                   showAlertAndDismiss = true
               }
           }
       }
        // Updated for every session type, so each later change is compared against the most recent
        // cart.
        oldCart = commerce.foodCart
    }

    if (showAlertAndDismiss) {
        // Dismissing only hides the alert; OK finishes the activity, and does nothing if the
        // context does not resolve to one.
        AlertOK(
            title = stringResource(R.string.cart_timeslot_expired_title),
            text = stringResource(R.string.cart_timeslot_expired),
            onDismiss = { showAlertAndDismiss = false },
            onOk = {
                val activity = context.activity
                activity?.finish()
            }
        )
    }
}
