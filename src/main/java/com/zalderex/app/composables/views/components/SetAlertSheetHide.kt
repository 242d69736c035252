/*
 * Action that only hides the bottom sheet, launching the hide in the given scope so it can be
 * invoked from non-suspend click handlers.
 */
package com.zalderex.app.composables.views.components

import com.zalderex.app.composables.navigation.HFENav
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SetAlertSheetHide(private val scope: CoroutineScope, private val nav: HFENav) : () -> Unit {
    override fun invoke() {
        scope.launch { nav.hideBottomSheet(scope, null) }
    }
}
