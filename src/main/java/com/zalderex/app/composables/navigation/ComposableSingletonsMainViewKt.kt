/*
 * Holds composable lambdas for a main view: an empty column slot that draws nothing, and snackbar
 * content that draws each SnackbarData through HFESnackbar.
 */
package com.zalderex.app.composables.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.zalderex.app.composables.views.shared.HFESnackbar

/**
 * Renders nothing.
 */
@Suppress("ktlint:standard:filename")
val `lambda-1209551477`: @Composable ColumnScope.() -> Unit = {}

@Suppress("ktlint:standard:property-naming")
val `lambda-1513253387`: @Composable (SnackbarData) -> Unit = {
        HFESnackbar(it)
}
