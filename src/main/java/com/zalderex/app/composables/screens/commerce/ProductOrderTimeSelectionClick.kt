/*
 * Click handler for one time button: it stores the performance as selected, then calls onSelect,
 * which can already read the new selection.
 */
package com.zalderex.app.composables.screens.commerce

import com.zalderex.app.model.api.ProductPerformance

internal class ProductOrderTimeSelectionClick(
    private val data: ProductOrderViewModel,
    private val performance: ProductPerformance,
    private val onSelect: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        data.selectedPerformance.value = performance
        onSelect()
    }
}
