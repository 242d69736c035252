/*
 * Renders the two footer buttons of the show-time alert sheet as a composable function object that
 * takes the sheet's ColumnScope. The primary button follows isConfirmDisabled and runs a
 * ShowTimeAlertSaveAction built from every captured value plus that scope. The secondary button
 * runs a ShowTimeAlertCloseAction that needs only the coroutine scope and the navigator.
 */
package com.zalderex.app.composables.views.shared

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.Info
import com.zalderex.app.service.ScheduleAlertManager
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope

internal class ShowTimeAlertButtons(
    private val isConfirmDisabled: State<Boolean>,
    private val scope: CoroutineScope,
    private val time: ZonedDateTime?,
    private val times: SnapshotStateList<ZonedDateTime>,
    private val navController: HFENav,
    private val scheduleAlerts: ScheduleAlertManager,
    private val info: Info,
    private val poi: HFEActivity,
    private val toasts: SnackbarHostState,
    private val context: Context
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        sheetAlertScope: ColumnScope,
    ) {
            val title = stringResource(2131820625)
            val size = HFEButtonSize.Standard
            // One width modifier is shared, so both buttons always fill the same width.
            val width = Modifier.fillMaxWidth()
            // The disabled flag reads State.value during composition, so Compose redraws this
            // button whenever isConfirmDisabled changes. A new save action is built on each
            // composition, and it gets the same times list instance that the sheet content edits.
            HFEButton(
                title,
                modifier = width,
                disabled = isConfirmDisabled.value,
                size = size,
                onClick = ShowTimeAlertSaveAction(
                    scope,
                    time,
                    sheetAlertScope,
                    times,
                    navController,
                    scheduleAlerts,
                    info,
                    poi,
                    toasts,
                    context
                ),
            )
            // No disabled argument is passed here, so the close button keeps HFEButton's default
            // and stays usable while confirm is disabled.
            HFEButton(
                stringResource(2131821120),
                modifier = width,
                size = size,
                style = HFEButtonStyle.Secondary,
                onClick = ShowTimeAlertCloseAction(scope, navController),
            )
    }
}
