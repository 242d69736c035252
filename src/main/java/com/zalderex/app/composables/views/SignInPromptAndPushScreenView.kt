/*
 * Gates an action on the current user's entitlements. ContentWithSignInPrompt hands its content
 * slot a click handler: the given then callback when the session has entitlements, otherwise a
 * handler that opens a bottom-sheet alert. SignInPromptAndPushScreenView fills that slot with a
 * full-width button labelled title.
 */
package com.zalderex.app.composables.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.SheetAlert
import com.zalderex.app.composables.views.shared.ActionWrapperLoginThen
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularE
import com.zalderex.app.service.LocalUser
import kotlinx.coroutines.launch

@Composable
fun SignInPromptAndPushScreenView(
    title: String,
    then: () -> Unit
) {
    // The lambda receives whichever handler ContentWithSignInPrompt chose, so the button itself
    // never checks entitlements.
    ContentWithSignInPrompt(then) { onClick ->
        HFEButton(
            title,
            size = HFEButtonSize.Standard,
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick
        )
    }
}

@Composable
fun ContentWithSignInPrompt(then: () -> Unit, content: @Composable (() -> Unit) -> Unit) {
    val nav = LocalNav.current
    // One remembered scope is used both to open the sheet and to hide it.
    val scope = rememberCoroutineScope()
    val userSession = LocalUser.current

    if (userSession.hasEntitlements) {
        content(then)
    } else {
        // Sign In Prompt
        content {
            // The sheet opens only when the handler is clicked; composing the content alone shows
            // nothing.
            nav.showBottomSheet(scope) {
                SheetAlert(
                    icon = FontAwesomeRegularE.Icon.exclamationCircle,
                    title = stringResource(2131820582),
                    subtitle = stringResource(2131820581)
                ) {
                    // This button's onClick is whatever ActionWrapperLoginThen supplies for then,
                    // not then itself.
                    ActionWrapperLoginThen(then = then) { onClick ->
                        HFEButton(
                            stringResource(2131820579),
                            size = HFEButtonSize.Standard,
                            modifier = Modifier.fillMaxWidth(),
                            onClick = {
                                // Dismiss the sheet before continuing
                                scope.launch {
                                    // Hiding runs inside the launched coroutine, so onClick runs
                                    // only after hide returns.
                                    nav.bottomSheetState.hide()
                                    onClick()
                                }
                            }
                        )
                    }
                    HFEButton(
                        stringResource(2131820580),
                        size = HFEButtonSize.Standard,
                        style = HFEButtonStyle.Secondary,
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            scope.launch {
                                // The secondary button skips the wrapper and calls then directly
                                // once the sheet is hidden.
                                nav.bottomSheetState.hide()
                                then()
                            }
                        }
                    )
                }
            }
        }
    }
}
