/*
 * Composable slot for a modal screen's bottom area. It holds the view model and renders the bottom
 * view from it, and it ignores the ColumnScope argument.
 */
package com.zalderex.app.composables.screens.food

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Shows [FoodOrderDetailsBottomView] inside the ModalCommerceFlowScreen.
 */
internal class ModalBottomView(private val model: FoodOrderViewModel) :
    @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(screenScope: ColumnScope) {
        FoodOrderDetailsBottomView(model = model)
    }
}
