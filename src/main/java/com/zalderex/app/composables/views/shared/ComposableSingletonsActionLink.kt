/*
 * Holds two composable lambdas: one renders an HFEButton labeled "Open webview" that passes taps
 * to the given callback, and the other is Column-scoped content with no body.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.zalderex.app.composables.views.components.HFEButton

object `ComposableSingletons$ActionLinkKt` {
    val `lambda-1` = @Composable { onOpenWebview: () -> Unit ->
        HFEButton(
            "Open webview",
            onClick = onOpenWebview
        )
    }

    val `lambda-2` = @Composable { _: ColumnScope ->
        // Sheet alert without extra content
    }
}
