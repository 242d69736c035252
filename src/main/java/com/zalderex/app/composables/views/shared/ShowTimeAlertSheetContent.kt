package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.ShowDay
import java.time.ZonedDateTime

/**
 * Sheet content for scheduling alerts for a POI's show times; tapping a time
 * toggles its selection.
 */
internal fun showTimeAlertSheetContent(
    poi: HFEActivity,
    showDay: ShowDay?,
    time: ZonedDateTime?,
    times: SnapshotStateList<ZonedDateTime>,
): @Composable ColumnScope.() -> Unit = {
    ShowTimeAlertTimesView(poi, showDay, time, times, remember<(ZonedDateTime) -> Unit> {
        { if (times.contains(it)) times.remove(it) else times.add(it) }
    })
}
