/*
 * Four suspend helpers with identical bodies: each asks the navigator to hide the bottom sheet and
 * then runs an optional callback.
 */
package com.zalderex.app.composables.views.components

import com.zalderex.app.composables.navigation.HFENav
import kotlinx.coroutines.CoroutineScope

suspend fun dismissSheetAlert(nav: HFENav, coroutineScope: CoroutineScope, onDismiss: (() -> Unit)?) {
    // The hide request comes first, so onDismiss runs only after it has been made; a null callback
    // simply skips the second step.
    nav.hideBottomSheet(coroutineScope, null)
    onDismiss?.invoke()
}

suspend fun dismissGenericContentSheet(nav: HFENav, coroutineScope: CoroutineScope, onDismiss: (() -> Unit)?) {
    nav.hideBottomSheet(coroutineScope, null)
    onDismiss?.invoke()
}

suspend fun dismissGenericContentSheetOnConfirm(nav: HFENav, coroutineScope: CoroutineScope, onDismiss: (() -> Unit)?) {
    nav.hideBottomSheet(coroutineScope, null)
    onDismiss?.invoke()
}

suspend fun dismissGenericContentSheetFromAction(nav: HFENav, coroutineScope: CoroutineScope, onDismiss: (() -> Unit)?) {
    nav.hideBottomSheet(coroutineScope, null)
    onDismiss?.invoke()
}
