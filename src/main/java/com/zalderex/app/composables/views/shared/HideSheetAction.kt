/*
 * Click handler that only hides the bottom sheet, passing null so no follow-up action is given.
 */
package com.zalderex.app.composables.views.shared

import com.zalderex.app.composables.navigation.HFENav
import kotlinx.coroutines.CoroutineScope

internal class HideSheetAction(
    private val nav: HFENav,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        nav.hideBottomSheet(scope, null)
    }
}
