/*
 * Design-tool preview of TertiaryButton with a fixed title and an empty click handler.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun TertiaryButtonPreview() {
    TertiaryButton(title = "Tertiary") { }
}
