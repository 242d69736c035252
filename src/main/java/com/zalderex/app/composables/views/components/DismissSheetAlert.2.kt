package com.zalderex.app.composables.views.components

import com.zalderex.app.composables.navigation.HFENav
import kotlinx.coroutines.CoroutineScope

// Hides the sheet, then notifies the caller if it asked to be told.
fun dismissSheetAlert(
    nav: HFENav,
    coroutineScope: CoroutineScope,
    onDismiss: (() -> Unit)?
) {
    nav.hideBottomSheet(coroutineScope, null)
    // A null onDismiss only skips the callback; the sheet is hidden either way.
    onDismiss?.invoke()
}
