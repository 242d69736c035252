/*
 * Previews a stored composable lambda inside the ContextsForPreview wrapper so it renders in the
 * IDE preview.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.mock.ContextsForPreview

@Preview
@Composable
private fun POIDetailsScheduleViewPreview() {
    ContextsForPreview {
        `ComposableSingletons$POIDetailsScheduleViewKt`.`lambda-1`()
    }
}
