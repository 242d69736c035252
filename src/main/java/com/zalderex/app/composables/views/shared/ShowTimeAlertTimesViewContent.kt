package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.Composer
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.ShowDay
import flags.ChangedFlags
import java.time.ZonedDateTime

internal class ShowTimeAlertTimesViewContent(
    private val poi: HFEActivity,
    private val showDay: ShowDay,
    private val time: ZonedDateTime?,
    private val times: List<ZonedDateTime>,
    private val toggleTime: (ZonedDateTime) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The changed argument passed in is ignored. The flags captured at creation are used instead,
     * with bit 0 set, after going through ChangedFlags.update.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ShowTimeAlertTimesView(
            poi,
            showDay,
            time,
            times,
            toggleTime,
            composer,
            ChangedFlags.update(this@ShowTimeAlertTimesViewContent.changed or 1)
        )
    }
}
