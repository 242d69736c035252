package com.zalderex.app.composables.views.schedule

import androidx.compose.foundation.layout.e
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.Separators

/// Singletons
val scheduleContentLambda: @Composable LazyItemScope.() -> Unit = {
    Separators.separator(currentComposer, Modifier.e(3.dp))
}
