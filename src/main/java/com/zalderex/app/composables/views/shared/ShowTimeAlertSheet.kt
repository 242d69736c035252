package com.zalderex.app.composables.views.shared

import android.content.Context
import androidx.compose.foundation.layout.o_2
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.T0_2
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.components.sheetAlert
import com.zalderex.app.composables.views.components.setAlertSheet
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidB
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.ShowDay
import com.zalderex.app.service.Info
import com.zalderex.app.service.ScheduleAlertManager
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope

/**
 * Sheet content for one show time alert. When an alert already exists it offers removal; otherwise
 * it offers adding, with a list of times and confirm and cancel buttons.
 */
internal class ShowTimeAlertSheet(
    private val removeTitle: String,
    private val addTitle: String,
    private val poi: HFEActivity,
    private val info: Info,
    private val hasAlert: T0_2<Boolean>,
    private val scheduleAlerts: ScheduleAlertManager,
    private val time: ZonedDateTime,
    private val scope: CoroutineScope,
    private val toasts: SnackbarHostState,
    private val unsetConfirmationText: String,
    private val showDay: ShowDay,
    private val times: SnapshotStateList<ZonedDateTime>,
    private val isConfirmDisabled: T0_2<Boolean>,
    private val navController: HFENav,
    private val context: Context
) : (o_2, Composer, Int) -> Unit {
    override fun invoke(
        sh: o_2,
        composer: Composer,
        changed: Int
    ) {
        // Skip recomposition when nothing changed and the composer allows it
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (hasAlert.value) {
            // The two branches use different group keys, so Compose never reuses slot state from
            // the remove sheet for the add sheet, or the reverse.
            composer.startReplaceGroup(-1643629180)
            setAlertSheet(
                removeTitle,
                null,
                null,
                removeShowTimeAlert(
                    scheduleAlerts,
                    poi,
                    time,
                    scope,
                    toasts,
                    unsetConfirmationText
                ),
                composer,
                48,
                4
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1643108752)
            // The same times list goes to both the time list and the buttons, so confirming sees
            // whatever times were toggled in the list.
            sheetAlert(
                true,
                null,
                false,
                FontAwesomeSolidB.Icon.bell,
                addTitle,
                poi.scheduleAlertDisclaimer(info),
                null,
                ComposableLambdaKt.c(
                    -218535346,
                    composer,
                    showTimeAlertTimes(poi, showDay, time, times)
                ),
                ComposableLambdaKt.c(
                    825252623,
                    composer,
                    ShowTimeAlertButtons(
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
                    )
                ),
                composer,
                113249286,
                70
            )
            composer.endReplaceGroup()
        }
    }
}
