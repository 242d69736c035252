/*
 * Renders the sheet alert preview by handing SheetAlertTestContent to ContextsForPreview.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.runtime.Composable
import com.zalderex.app.mock.ContextsForPreview

@Composable
fun SheetAlertPreview() {
    ContextsForPreview(SheetAlertTestContent)
}
