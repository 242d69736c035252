/*
 * Draws the schedule header row: a left column shows the mode's title, derived from the scheduled
 * shows, over the formatted date, and a switch button sits on the right when there are shows
 * today. Pressing the button only passes the toggled mode to the caller's setMode. The view holds
 * no state, so the title and icon change only when the caller recomposes it with the new mode.
 */
package com.zalderex.app.composables.views.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.bodySize12
import app.media.captionSize17
import com.zalderex.app.R
import com.zalderex.app.composables.screens.schedule.ScheduleMode
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.extensions.hfeMonthDayYear
import com.zalderex.app.model.ShowAndTime
import java.time.ZonedDateTime

@Composable
fun ScheduleShowTitleBarView(day: ZonedDateTime, mode: ScheduleMode, scheduledActivities: List<ShowAndTime>, setMode: (ScheduleMode) -> Unit, hasShowsToday: Boolean) {
    val typography = MaterialTheme.typography
    Row(modifier = Modifier.padding(horizontal = dimensionResource(2131165426)),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the column all the width the button leaves, so the button keeps its
        // natural size at the right edge.
        Column(modifier = Modifier.fillMaxWidth().weight(1f), horizontalAlignment = Alignment.Start) {
            Text(text = mode.title(scheduledActivities), style = typography.captionSize17())
            // The localized date pattern is filled in with String.format, which uses the default
            // locale.
            Text(text = String.format(stringResource(R.string.schedule_date_single), day.hfeMonthDayYear), style = typography.bodySize12())
        }

        // Switch between the schedule modes only when there is something to show today
        if (hasShowsToday) {
            HFEButton(
                title = stringResource(R.string.schedule_button_switch),
                leftIcon = mode.icon,
                onClick = { setMode(mode.toggle()) }
            )
        }
    }
}
