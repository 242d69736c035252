/*
 * Turns the outcome of a pass-link API call into a bottom sheet, shown through nav in the given
 * scope. It reads and resets state held by LinkPassViewModel. On Failure it shows an error alert
 * with a close button and a contact link, whose web view URL comes from
 * model.info.index?.contactUrl and may be null. On Success it starts a ticket refresh and shows a
 * confirmation that either opens the tickets route or clears the entered codes so another pass can
 * be linked. A result that is neither case only clears the loading flag.
 */
package com.zalderex.app.composables.views.account

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.SheetAlert
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.model.Action
import com.zalderex.app.model.api.NoOutput
import com.zalderex.app.service.APIError
import com.zalderex.app.service.AnalyticsSource
import com.zalderex.app.service.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Handles the result of linking a pass: shows an error sheet or a success sheet.
class LinkPassResultHandler (
    private val model: LinkPassViewModel,
    private val scope: CoroutineScope,
    private val nav: HFENav
) :  (Result2<NoOutput?, APIError>) -> Unit  {
    override fun invoke(op: Result2<NoOutput?, APIError>) {
        // Cleared first, so the loading state ends whatever the outcome and before any sheet
        // opens.
        model.loading.value = false

        if (op is Result2.Failure) {
            nav.showBottomSheet(scope) {
                SheetAlert(
                    showsDismissButton = true,
                    icon = FontAwesomeRegularC.Icon.circleExclamation,
                    title = stringResource(R.string.linkpass_linkerror_subhead),
                    subtitle = stringResource(R.string.linkpass_linkerror_message),
                    buttons = {
                        HFEButton(
                            title = stringResource(R.string.linkpass_linkerror_button),
                            modifier = Modifier.fillMaxWidth(),
                            size = HFEButtonSize.Standard,
                            onClick = { scope.launch { nav.bottomSheetState.hide() } },
                        )

                        ActionLink(
                            action = Action(
                                Action.ActionType.WebView,
                                actionTargetUrl = model.info.index?.contactUrl
                            ),
                            module = AnalyticsSource.LinkPassContactUs
                        ) {
                            // ActionLink supplies the action as it; the click launches the sheet
                            // hide in a coroutine and then calls it() at once, without waiting for
                            // the hide to finish.
                            HFEButton(
                                title = stringResource(R.string.linkpass_linkerror_linkbutton),
                                modifier = Modifier.fillMaxWidth(),
                                size = HFEButtonSize.Standard,
                                style = HFEButtonStyle.Secondary,
                                onClick = {
                                    scope.launch { nav.bottomSheetState.hide() }
                                    it()
                                }
                            )
                        }
                    }
                )
            }
        } else if (op is Result2.Success) {
            // The ticket refresh is requested only on success, before the confirmation sheet is
            // built.
            model.userManager.refreshTicketsInBackground()
            nav.showBottomSheet(scope) {
                // Both code fields are cleared here on dismiss and again by the secondary button,
                // so the form is empty however this sheet closes.
                SheetAlert(
                    showsDismissButton = true,
                    onDismiss = {
                        model.code.value = ""
                        model.confirmCode.value = ""
                    },
                    title = stringResource(R.string.linkpass_passlinkedtext_head),
                    subtitle = stringResource(R.string.linkpass_passlinkedtext_text),
                    buttons = {
                        HFEButton(
                            title = stringResource(R.string.linkpass_passlinkedtext_button),
                            modifier = Modifier.fillMaxWidth(),
                            size = HFEButtonSize.Standard,
                            onClick = {
                                scope.launch {
                                    // Inside one coroutine, hide() suspends until the sheet is
                                    // gone, then the link screen is popped, and only then is the
                                    // tickets route opened.
                                    nav.bottomSheetState.hide()
                                    nav.popBackStack()
                                    HFENav.navigateToRoute(nav, "ticketsAndPasses")
                                }
                            },
                        )
                        HFEButton(
                            title = stringResource(R.string.linkpass_passlinkedtext_linkbutton),
                            modifier = Modifier.fillMaxWidth(),
                            size = HFEButtonSize.Standard,
                            style = HFEButtonStyle.Secondary,
                            onClick = {
                                scope.launch { nav.bottomSheetState.hide() }
                                model.code.value = ""
                                model.confirmCode.value = ""
                            }
                        )
                    }
                )
            }
        }
    }
}
