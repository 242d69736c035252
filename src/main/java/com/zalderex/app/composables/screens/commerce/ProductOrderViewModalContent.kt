package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.zalderex.app.model.api.ProductOrEntitlement

/**
 * Returns a column-scoped lambda that passes its own receiver to ProductOrderContentView.
 */
internal fun ProductOrderViewModalContent(
    product: ProductOrEntitlement,
    data: ProductOrderViewModel
): @Composable ColumnScope.() -> Unit = {
    ProductOrderContentView(product, data)
}
