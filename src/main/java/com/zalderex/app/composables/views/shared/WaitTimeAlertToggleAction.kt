/*
 * Toggles a wait-time alert through WaitTimeAlertManager and reports the outcome in a snackbar.
 * The toggle itself runs at once on the caller's thread. Only the snackbar is launched in the
 * coroutine scope, because showSnackbar suspends until the snackbar is dismissed or its action is
 * pressed. An added alert gets a snackbar whose action can open the alerts screen, a removed alert
 * gets a plain one, and any other result shows nothing.
 */
package com.zalderex.app.composables.views.shared

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.State
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.account.ManageAlertsTabs
import com.zalderex.app.config.Config
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularB
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidB
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.Info
import com.zalderex.app.service.WaitTimeAlertManager
import com.zalderex.app.service.WaitTimeToggleResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WaitTimeAlertToggleAction(
    private val waitTimeAlerts: WaitTimeAlertManager,
    private val poi: HFEActivity,
    private val context: Context,
    private val info: Info,
    private val scope: CoroutineScope,
    private val toasts: SnackbarHostState,
    private val navController: HFENav,
    private val hasAlert: State<Boolean>
) : () -> Unit {
    override fun invoke() {
        when (waitTimeAlerts.toggleAlert(poi, context, info)) {
            WaitTimeToggleResult.Added -> {
                scope.launch {
                    // hasAlert is read inside the coroutine after toggleAlert has returned, so the
                    // icon reflects that state at this moment: a solid bell if true, a regular
                    // bell if false.
                    val icon = if (hasAlert.value) FontAwesomeSolidB.Icon.bell else FontAwesomeRegularB.Icon.bell
                    val message = context.getString(2131820626)
                    val actionLabel = context.getString(2131820627)
                    // Execution pauses here until the snackbar closes, so navigation below happens
                    // only after the user responds.
                    val result = toasts.showSnackbar(HFESnackBarData(icon, message, actionLabel))
                    // The snackbar action opens the alert management screen
                    if (result == SnackbarResult.ActionPerformed) {
                        // Opens the wait-times tab when the configuration has wait times,
                        // otherwise the show-times tab; the route is "alerts/" followed by that
                        // tab's code.
                        val tabs = if (Config.Others.hasWaitTimes) {
                            ManageAlertsTabs.WaitTimes
                        } else {
                            ManageAlertsTabs.ShowTimes
                        }
                        HFENav.navigateToRoute(navController, "alerts/" + tabs.code)
                    }
                }
            }
            WaitTimeToggleResult.Removed -> {
                scope.launch {
                    // This call passes only an icon and a message, with no action label, and its
                    // result is not used.
                    toasts.showSnackbar(FontAwesomeRegularB.Icon.bell, context.getString(2131820628))
                }
            }
            else -> Unit
        }
    }
}
