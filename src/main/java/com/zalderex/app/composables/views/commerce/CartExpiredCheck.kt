package com.zalderex.app.composables.views.commerce

import androidx.compose.runtime.MutableState
import com.zalderex.app.model.api.ShoppingCart
import com.zalderex.app.model.api.hasTimeslot
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.CommerceManager

// Shows the alert when a food cart that had a timeslot no longer has one, then remembers the current cart.
internal fun checkCartExpired(
    type: APISessionType,
    commerce: CommerceManager,
    oldCart: MutableState<ShoppingCart?>,
    showAlertAndDismiss: MutableState<Boolean>
) {
    // A null old cart never raises the alert.
    if (type == APISessionType.Food && oldCart.value?.hasTimeslot == true) {
        // A missing food cart counts as having no timeslot.
        if (commerce.foodCart?.hasTimeslot != true) showAlertAndDismiss.value = true
    }
    // Stored on every call, so the next check compares against this cart.
    oldCart.value = commerce.foodCart
}
