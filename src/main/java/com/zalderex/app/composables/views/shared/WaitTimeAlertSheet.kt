package com.zalderex.app.composables.views.shared

import android.content.Context
import androidx.compose.foundation.layout.o_2
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.T0_2
import com.google.android.gms.internal.mlkit_vision_barcode.V7
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.components.setAlertSheet
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.Info
import com.zalderex.app.service.WaitTimeAlertManager
import kotlinx.coroutines.CoroutineScope

/**
 * Sheet content for a wait time alert. The title and subtitle depend on whether an alert already
 * exists, and a single toggle action handles both adding and removing.
 */
internal class WaitTimeAlertSheet(
    private val poi: HFEActivity,
    private val info: Info,
    private val hasAlert: T0_2<Boolean>,
    private val waitTimeAlerts: WaitTimeAlertManager,
    private val context: Context,
    private val scope: CoroutineScope,
    private val toasts: SnackbarHostState,
    private val navController: HFENav
) : (o_2, Composer, Int) -> Unit {
    override fun invoke(
        sh: o_2,
        composer: Composer,
        changed: Int
    ) {
        // Skip recomposition when nothing changed and the composer allows it
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val alertExists = hasAlert.value
            val empty = ""
            val title: String
            // Each branch formats its own title in a group with a distinct key. A null poi title
            // is replaced by an empty string, so null is never the format argument.
            if (alertExists) {
                composer.startReplaceGroup(-1086658789)
                val format = V7.m(composer, 2131820631)
                val poiTitle = poi.title
                title = String.format(format, if (poiTitle != null) poiTitle else empty)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1086651847)
                val format = V7.m(composer, 2131820630)
                val poiTitle = poi.title
                title = String.format(format, if (poiTitle != null) poiTitle else empty)
                composer.endReplaceGroup()
            }
            // The subtitle appears only when no alert exists. It shows the minimum value from
            // poi.waitTimeAlertMinValue(info), and it is null otherwise.
            composer.startReplaceGroup(-1086644981)
            val attributedSubtitle = if (hasAlert.value) {
                null
            } else {
                String.format(V7.m(composer, 2131820629), poi.waitTimeAlertMinValue(info))
            }
            composer.endReplaceGroup()
            // The same action both adds and removes, depending on the manager's current state for
            // this poi.
            setAlertSheet(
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
                composer,
                0,
                4
            )
        }
    }
}
