/*
 * Previews Placeholder with empty content, so only the tilted label is drawn.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
public fun PlaceholderPreview(): Unit {
    Placeholder(content = {})
}
