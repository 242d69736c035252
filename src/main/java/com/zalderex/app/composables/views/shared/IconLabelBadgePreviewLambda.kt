/*
 * Preview for the Compose tooling that shows the in-bloom badge.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun IconLabelBadgePreview() {
    InBloomBadgeView()
}
