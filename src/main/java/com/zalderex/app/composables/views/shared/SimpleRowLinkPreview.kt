/*
 * Shows SimpleRowLink in the IDE preview with sample text and no theme.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun SimpleRowLinkPreview() {
    SimpleRowLink("This is a test") {}
}
