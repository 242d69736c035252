/*
 * Hides the per-show alert bottom sheet when invoked. As a no-argument function, it can be handed
 * straight to a button, and the hiding runs in a coroutine on the given scope.
 */
package com.zalderex.app.composables.views.shared

import com.zalderex.app.composables.navigation.HFENav
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Close the bottom sheet for scheduling per-show alerts
 */
internal class ShowTimeAlertCloseAction(
    private val scope: CoroutineScope,
    private val nav: HFENav,
) : () -> Unit {
    override operator fun invoke() {
        scope.launch {
            nav.hideBottomSheet(scope, null)
        }
    }
}
