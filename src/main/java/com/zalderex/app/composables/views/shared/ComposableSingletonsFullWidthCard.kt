/*
 * Holds one row-scoped lambda that shows the fixed text "This is a test card" and ignores its
 * RowScope.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object `ComposableSingletons$FullWidthCardKt` {
    val `lambda-1` = @Composable { _: RowScope ->
        Text(
            "This is a test card"
        )
    }
}
