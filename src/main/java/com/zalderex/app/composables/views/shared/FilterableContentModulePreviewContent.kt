/*
 * Declares a design-time preview whose body inside ContextsForPreview is empty, so it shows no
 * module.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.mock.ContextsForPreview

@Preview
@Composable
private fun FilterableContentModulePreview() {
    ContextsForPreview {
    }
}
