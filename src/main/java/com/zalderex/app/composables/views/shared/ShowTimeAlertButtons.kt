package com.zalderex.app.composables.views.shared

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.o_2
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.T0_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.android.gms.internal.mlkit_vision_barcode.V7
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.Info
import com.zalderex.app.service.ScheduleAlertManager
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope

/**
 * Confirm and cancel buttons for the show time alert sheet. Both use the same full width and
 * standard size.
 */
internal class ShowTimeAlertButtons(
    private val isConfirmDisabled: T0_2<Boolean>,
    private val scope: CoroutineScope,
    private val time: ZonedDateTime,
    private val times: SnapshotStateList<ZonedDateTime>,
    private val navController: HFENav,
    private val scheduleAlerts: ScheduleAlertManager,
    private val info: Info,
    private val poi: HFEActivity,
    private val toasts: SnackbarHostState,
    private val context: Context
) : (o_2, Composer, Int) -> Unit {
    override fun invoke(
        sheetAlertScope: o_2,
        composer: Composer,
        changed: Int
    ) {
        // Mark the receiver as changed or unchanged when the caller left it undecided
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = dirty or (if (composer.changed(sheetAlertScope)) 4 else 2)
        }
        // 18 is 2 | 16. Skipping needs the receiver known unchanged (value 2 in bits 1–3) with bit
        // 4 set. Bit 0 and bit 6 must also be clear.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val title = V7.m(composer, 2131820625)
            val size = HFEButtonSize.Standard
            // One width element is shared, so both buttons always fill the same width.
            val width: FillElement = SizeKt.a
            // Confirm is disabled while isConfirmDisabled is true. Reading it here recomposes the
            // button when it flips. The sheet receiver is passed on to the confirm action along
            // with the selected times.
            HFEButton(
                title,
                null,
                width,
                isConfirmDisabled.value,
                false,
                null,
                null,
                size,
                null,
                0.0F,
                false,
                null,
                confirmShowTimeAlert(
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
                composer,
                12583296,
                0,
                3954
            )
            // Cancel is never disabled and uses the secondary style. It only needs the scope and
            // navigation.
            HFEButton(
                V7.m(composer, 2131821120),
                null,
                width,
                false,
                false,
                null,
                null,
                size,
                HFEButtonStyle.Secondary,
                0.0F,
                false,
                null,
                cancelShowTimeAlert(scope, navController),
                composer,
                113246592,
                0,
                3706
            )
        }
    }
}
