/*
 * Confirm action for an alert sheet that requests the sheet be hidden and then runs the required
 * confirm callback.
 */
package com.zalderex.app.composables.views.components

import com.zalderex.app.composables.navigation.HFENav
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SetAlertSheetConfirm(private val scope: CoroutineScope, private val onConfirm: () -> Unit, private val nav: HFENav) : () -> Unit {
    override fun invoke() {
        // Because the hide is launched, onConfirm runs without waiting for it.
        scope.launch { nav.hideBottomSheet(scope, null) }
        onConfirm()
    }
}
