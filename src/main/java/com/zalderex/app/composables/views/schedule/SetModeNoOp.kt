/*
 * A setMode callback that ignores every mode it receives.
 */
package com.zalderex.app.composables.views.schedule

import com.zalderex.app.composables.screens.schedule.ScheduleMode

internal object SetModeNoOp : (ScheduleMode) -> Unit
{
	override operator fun invoke(mode : ScheduleMode) { }
}
