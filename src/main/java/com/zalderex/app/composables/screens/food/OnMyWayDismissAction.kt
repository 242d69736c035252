/*
 * Dismiss callback for the on-my-way sheet. The same scope both launches the coroutine and is
 * passed to hideBottomSheet.
 */
package com.zalderex.app.composables.screens.food

import com.zalderex.app.composables.navigation.HFENav
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hides the bottom sheet of the on-my-way confirmation.
 */
internal class OnMyWayDismissAction(
    private val scope: CoroutineScope,
    private val nav: HFENav,
) : () -> Unit {
    override fun invoke() {
        scope.launch { nav.hideBottomSheet(scope, null) }
    }
}
