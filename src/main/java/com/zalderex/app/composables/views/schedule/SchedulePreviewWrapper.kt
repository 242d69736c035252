/*
 * Preview entry point that loads the mock show days through the current context and renders the
 * first one inside the preview context wrapper.
 */
package com.zalderex.app.composables.views.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.ShowDay
import com.zalderex.app.model.mock.mock

@Preview
@Composable
private fun ScheduleShowTitleBarViewPreview()
{
	val context = LocalContext.current

	// first() throws if the mock list is empty.
	val showDay = ShowDay.mock(context).first()
	ContextsForPreview {
		SchedulePreviewContent(showDay)
	}
}
