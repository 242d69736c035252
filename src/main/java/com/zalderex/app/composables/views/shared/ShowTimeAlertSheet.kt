/*
 * Picks which show-time alert sheet to draw from whether an alert already exists. With an alert,
 * it shows SetAlertSheet with the remove title and a CancelShowTimeAlertAction built from the
 * manager, activity, time and confirmation text. Without one, it shows SheetAlert with a bell
 * icon, the add title, the activity's schedule-alert disclaimer, the time-picking content and
 * ShowTimeAlertButtons as its footer. Because hasAlert.value is read during composition, the sheet
 * switches branches whenever that state changes.
 */
package com.zalderex.app.composables.views.shared

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.components.SetAlertSheet
import com.zalderex.app.composables.views.components.SheetAlert
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidB
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.ShowDay
import com.zalderex.app.service.Info
import com.zalderex.app.service.ScheduleAlertManager
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope

/**
 * Most fields serve only one branch. removeTitle and unsetConfirmationText are used only when an
 * alert exists. addTitle, showDay, times, isConfirmDisabled, navController and context are used
 * only when none exists.
 */
internal class ShowTimeAlertSheet(
    private val removeTitle: String,
    private val addTitle: String,
    private val poi: HFEActivity,
    private val info: Info,
    private val hasAlert: State<Boolean>,
    private val scheduleAlerts: ScheduleAlertManager,
    private val time: ZonedDateTime?,
    private val scope: CoroutineScope,
    private val toasts: SnackbarHostState,
    private val unsetConfirmationText: String,
    private val showDay: ShowDay?,
    private val times: SnapshotStateList<ZonedDateTime>,
    private val isConfirmDisabled: State<Boolean>,
    private val navController: HFENav,
    private val context: Context
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        sh: ColumnScope,
    ) {
        if (hasAlert.value) {
            SetAlertSheet(
                removeTitle,
                null,
                null,
                CancelShowTimeAlertAction(
                    scheduleAlerts,
                    poi,
                    time,
                    scope,
                    toasts,
                    unsetConfirmationText
                ),
            )
        } else {
            // Inside the trailing lambda, `this` is the ColumnScope receiver that SheetAlert
            // supplies. It is handed to a fresh ShowTimeAlertButtons each time the footer
            // composes, and the same times list goes to both the content and the buttons.
            SheetAlert(
                true,
                null,
                false,
                FontAwesomeSolidB.Icon.bell,
                addTitle,
                poi.scheduleAlertDisclaimer(info),
                null,
                showTimeAlertSheetContent(poi, showDay, time, times),
                { ShowTimeAlertButtons(
                        isConfirmDisabled,
                        scope,
                        time,
                        times,
                        navController,
                        scheduleAlerts,
                        info,
                        poi,
                        toasts,
                        context
                )(this) },
            )
        }
    }
}
