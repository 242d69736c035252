/*
 * Cancels the scheduled alerts for one point of interest, then confirms this with a snackbar. The
 * class is itself a no-argument function, so it can be passed directly as a click handler.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.material3.SnackbarHostState
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularB
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.ScheduleAlertManager
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Remove scheduled per-show alert for a point of interest
 */
internal class CancelShowTimeAlertAction(
    private val scheduleAlerts: ScheduleAlertManager,
    private val poi: HFEActivity,
    private val time: ZonedDateTime?,
    private val scope: CoroutineScope,
    private val toasts: SnackbarHostState,
    private val unsetConfirmationText: String,
) : () -> Unit {
    override operator fun invoke() {
        // Cancellation runs synchronously, before the snackbar coroutine is launched, so it
        // happens even if the scope never shows the message.
        scheduleAlerts.cancelAlerts(time, poi)
        scope.launch {
            toasts.showSnackbar(FontAwesomeRegularB.Icon.bell, unsetConfirmationText)
        }
    }
}
