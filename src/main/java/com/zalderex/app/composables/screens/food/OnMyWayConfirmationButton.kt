/*
 * Full-width tertiary button that confirms the on-my-way action. On tap it hides the bottom sheet
 * in a new coroutine and then calls the caller's confirm callback.
 */
package com.zalderex.app.composables.screens.food

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.media.captionSize15
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.components.TertiaryButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The confirm callback is supplied on each invocation, while scope and nav are fixed at
 * construction.
 */
private class OnMyWayConfirmationButton(
    private val scope: CoroutineScope,
    private val nav: HFENav,
) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(onConfirm: () -> Unit) {
        // onConfirm runs right after the hide is launched, not after the sheet has finished
        // hiding.
        TertiaryButton(
            title = stringResource(R.string.food_menu_on_my_way_confirm_button_text),
            customTextStyle = MaterialTheme.typography.captionSize15(),
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                scope.launch { nav.hideBottomSheet(scope, null) }
                onConfirm()
            },
        )
    }
}
