/*
 * Design-time preview of FullWidthCard with 20dp outer padding and no content, showing only the
 * empty card styling.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
private fun FullWidthCardPreview() {
    FullWidthCard(modifier = Modifier.padding(20.dp)) {
    }
}
