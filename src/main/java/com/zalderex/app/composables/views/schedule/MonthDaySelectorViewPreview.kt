/*
 * Renders MonthDaySelectorView for the IDE preview at the current park time, ignoring day changes.
 */
package com.zalderex.app.composables.views.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.extensions.nowInPark

@Preview
@Composable
fun MonthDaySelectorViewPreview() {
    MonthDaySelectorView(nowInPark(), {})
}
