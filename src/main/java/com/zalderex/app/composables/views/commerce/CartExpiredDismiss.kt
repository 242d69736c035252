/*
 * Implements a no-argument callback that sets the shared alert flag back to false when invoked.
 */
package com.zalderex.app.composables.views.commerce

import androidx.compose.runtime.MutableState

internal class CartExpiredDismiss(
    private val showAlertAndDismiss: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        showAlertAndDismiss.value = false
    }
}
