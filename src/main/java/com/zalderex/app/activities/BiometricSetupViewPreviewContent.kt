/*
 * Renders BiometricSetupView for the Android Studio preview, wrapped in ContextsForPreview instead
 * of Contexts.
 */
package com.zalderex.app.activities

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.mock.ContextsForPreview

@Preview
@Composable
fun BiometricSetupViewPreview() {
    ContextsForPreview { BiometricSetupView() }
}
