/*
 * Saves per-show alerts for one point of interest. It hides the sheet, schedules either the single
 * given time or every selected time, and empties the selection. It then shows a snackbar whose
 * action opens the show-times tab of the alerts screen.
 */
package com.zalderex.app.composables.views.shared

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.account.ManageAlertsTabs
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidB
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.Info
import com.zalderex.app.service.ScheduleAlertManager
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Save scheduled per-show alerts for a point of interest
 */
internal class ShowTimeAlertSaveAction(
    private val scope: CoroutineScope,
    private val time: ZonedDateTime?,
    private val thisSheetAlert: ColumnScope,
    private val times: SnapshotStateList<ZonedDateTime>,
    private val nav: HFENav,
    private val scheduleAlerts: ScheduleAlertManager,
    private val info: Info,
    private val poi: HFEActivity,
    private val toasts: SnackbarHostState,
    private val context: Context,
) : () -> Unit {
    override operator fun invoke() {
        scope.launch {
            nav.hideBottomSheet(scope, null)
        }
        // A non-null time takes precedence: only that one time is scheduled, and the selected
        // times are ignored.
        if (time != null) {
            scheduleAlerts.schedule(info, poi, listOf(time))
        } else {
            scheduleAlerts.schedule(info, poi, times)
        }
        // The selection is cleared in both branches, after scheduling has been called and before
        // the snackbar coroutine starts.
        times.clear()
        scope.launch {
            val result = toasts.showSnackbar(
                visuals = HFESnackBarData(
                    icon = FontAwesomeSolidB.Icon.bell,
                    text = context.getString(R.string.poi_alert_show_toast_saved_confirmation),
                    cta = context.getString(R.string.poi_alert_show_nav_to_alerts_cta),
                )
            )
            // Navigation happens only when the user taps the snackbar's action; a plain dismissal
            // or timeout does nothing. The route is "alerts/" followed by the ShowTimes tab code.
            if (result == SnackbarResult.ActionPerformed) {
                nav.navigate("alerts/" + ManageAlertsTabs.ShowTimes.code)
            }
        }
    }
}
