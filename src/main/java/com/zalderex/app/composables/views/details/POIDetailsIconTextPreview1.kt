/*
 * Preview of the icon-and-text row, showing a mock activity's duration beside an hourglass icon.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularH
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.mock.forPreview

@Preview(showBackground = true)
@Composable
fun POIDetailsIconTextPreview() {
    // A null duration makes showIconText emit nothing, leaving the preview blank.
    showIconText(HFEActivity.forPreview("Dreamland").duration, FontAwesomeRegularH.Icon.hourglass)
}
