package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Column-scoped lambda that forwards its receiver and data to ProductOrderBottomView.
 */
internal fun ProductOrderViewBottomContent(
    data: ProductOrderViewModel
): @Composable ColumnScope.() -> Unit = {
    ProductOrderBottomView(data)
}
