/*
 * Builds the wait-time alert sheet for an activity. The title comes from one of two string
 * resources formatted with the activity's title, a subtitle appears only when no alert exists, and
 * a WaitTimeAlertToggleAction runs on tap. Both text choices read hasAlert during composition, so
 * they follow that state. The same State object goes to the toggle action, which reads it again
 * later.
 */
package com.zalderex.app.composables.views.shared

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.components.SetAlertSheet
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.Info
import com.zalderex.app.service.WaitTimeAlertManager
import kotlinx.coroutines.CoroutineScope

internal class WaitTimeAlertSheet(
    private val poi: HFEActivity,
    private val info: Info,
    private val hasAlert: State<Boolean>,
    private val waitTimeAlerts: WaitTimeAlertManager,
    private val context: Context,
    private val scope: CoroutineScope,
    private val toasts: SnackbarHostState,
    private val navController: HFENav
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        sh: ColumnScope,
    ) {
            val alertExists = hasAlert.value
            val empty = ""
            val title: String
            // Each branch formats its own title. A null poi title is replaced by an empty string,
            // so null is never the format argument.
            if (alertExists) {
                val format = stringResource(2131820631)
                val poiTitle = poi.title
                title = String.format(format, if (poiTitle != null) poiTitle else empty)
            } else {
                val format = stringResource(2131820630)
                val poiTitle = poi.title
                title = String.format(format, if (poiTitle != null) poiTitle else empty)
            }
            // The subtitle is null when an alert exists. Otherwise the activity's minimum
            // wait-time value from info fills the format's placeholder; a value of 15 would be
            // substituted as 15.
            val attributedSubtitle = if (hasAlert.value) {
                null
            } else {
                String.format(stringResource(2131820629), poi.waitTimeAlertMinValue(info))
            }
            // The subtitle is passed even when null, so SetAlertSheet receives null for the
            // set-alert case, just as ShowTimeAlertSheet passes null there.
            SetAlertSheet(
                title,
                attributedSubtitle,
                null,
                WaitTimeAlertToggleAction(
                    waitTimeAlerts,
                    poi,
                    context,
                    info,
                    scope,
                    toasts,
                    navController,
                    hasAlert
                ),
            )
    }
}
