/*
 * Shows ModuleCalloutView in the design preview on a background, using calloutModuleContent inside
 * ContextsForPreview.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.ContentModule

@Preview(showBackground = true)
@Composable
fun ModuleCalloutViewPreview() {
    ContextsForPreview {
        ModuleCalloutView(
            module = calloutModuleContent
        )
    }
}
