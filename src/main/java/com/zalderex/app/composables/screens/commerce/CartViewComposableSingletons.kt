package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Empty content.
val cartViewLambda: @Composable ColumnScope.() -> Unit = {}
