/*
 * Wraps a call to ShowTimeAlertTimesView as a no-argument composable function object. The
 * activity, non-null show day, selected time, times list and toggle callback are captured now and
 * rendered later.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.Composable
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.ShowDay
import java.time.ZonedDateTime

internal class ShowTimeAlertTimesViewContent(
    private val poi: HFEActivity,
    private val showDay: ShowDay,
    private val time: ZonedDateTime?,
    private val times: List<ZonedDateTime>,
    private val toggleTime: (ZonedDateTime) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ShowTimeAlertTimesView(
            poi,
            showDay,
            time,
            times,
            toggleTime,
        )
    }
}
