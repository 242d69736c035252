package com.zalderex.app.composables.views.components

import com.zalderex.app.composables.navigation.HFENav
import kotlinx.coroutines.CoroutineScope

// Hides the sheet, then notifies the caller if it asked to be told.
fun dismissSheetAlertSecond(
    nav: HFENav,
    coroutineScope: CoroutineScope,
    onDismiss: (() -> Unit)?
) {
    nav.hideBottomSheet(coroutineScope, null)
    // Same order as dismissSheetAlert: hide first, then a non-null onDismiss runs.
    onDismiss?.invoke()
}
