package com.zalderex.app.composables.views.explore

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Sheet content that shows nothing.
val infoButtonLambda: @Composable ColumnScope.() -> Unit =
    {
    }
