/*
 * Action object for plain click handlers that closes the bottom sheet and then notifies an
 * optional dismiss listener.
 */
package com.zalderex.app.composables.views.components

import com.zalderex.app.composables.navigation.HFENav
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GenericErrorSheetDismiss(private val scope: CoroutineScope, private val onDismiss: (() -> Unit)?, private val nav: HFENav) : () -> Unit {
    override fun invoke() {
        // The hide is launched and not awaited, so onDismiss may run before the sheet has finished
        // hiding.
        scope.launch { nav.hideBottomSheet(scope, null) }
        onDismiss?.invoke()
    }
}
