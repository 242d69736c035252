package com.zalderex.app.composables.views.schedule

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/// Singletons
val scheduleContentLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(3.dp))
}
