package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Column-scoped lambda that forwards its receiver and data to bottomView.
 */
internal fun ProductOrderViewBottomContent(
    data: ProductOrderViewModel
): @Composable ColumnScope.() -> Unit = {
    bottomView(this, data)
}
