/*
 * Previews ModuleHeader with every optional field set and one WebView action, so the icon, title,
 * call-to-action and subtitle all show; isLoading stays false, so no spinner appears.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.zalderex.app.model.Action
import com.zalderex.app.model.ContentObject

@Composable
@Preview
private fun ModuleHeaderPreview() {
    ModuleHeader(
        header = ContentObject().apply {
            id = "123"
            title = "Header title"
            subtitle = "This is the header subtitle"
            cta = "A cta?"
            icon = "star"
            action = mutableListOf(
                Action(Action.ActionType.WebView)
            )
        }
    )
}
