/*
 * Renders the forgot-password screen in the Compose tooling preview, wrapped in
 * ContextsForPreview.
 */
package com.zalderex.app.composables.views.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.mock.ContextsForPreview

@Preview
@Composable
private fun ForgotPasswordViewPreview() {
    ContextsForPreview {
        ForgotPasswordView()
    }
}
