/*
 * Shows an API error as a bottom-sheet alert body, and can be passed wherever a composable lambda
 * on a ColumnScope is expected.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.service.APIError

class ApiErrorSheetContent(private val nav: HFENav, private val error: APIError, private val model: ErrorStateHolder) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
            // A null title is shown as empty text, and dismissing clears the holder's error; the
            // alert has no action buttons.
            SheetAlert(title = error.title ?: "", subtitle = error.message, onDismiss = { model.error = null }, buttons = {})
    }
}
