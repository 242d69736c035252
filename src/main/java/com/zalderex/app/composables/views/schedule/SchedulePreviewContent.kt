/*
 * Builds fixed sample inputs from one show day and hands them to the title bar view, with Time
 * mode, today's date and a setMode that does nothing.
 */
package com.zalderex.app.composables.views.schedule

import androidx.compose.runtime.Composable
import com.zalderex.app.composables.screens.schedule.ScheduleMode
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.model.ShowAndTime
import com.zalderex.app.model.ShowDay

@Composable
internal fun SchedulePreviewContent(showDay : ShowDay)
{
	val mode = ScheduleMode.Time
	// Each non-featured show is paired with the start of its first event, so a show with null or
	// empty events throws here.
	val scheduledActivities = showDay.nonFeatured.map { ShowAndTime(it, it.events!!.first().from) }
	val day = nowInPark()
	val setMode = SetModeNoOp
	val hasShowsToday = true
	ScheduleShowTitleBarView(day, mode, scheduledActivities, setMode, hasShowsToday)
}
