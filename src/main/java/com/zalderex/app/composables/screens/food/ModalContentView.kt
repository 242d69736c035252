/*
 * Composable slot for a modal screen's content area. It holds the view model and renders the
 * content view from it, and it ignores the ColumnScope argument.
 */
package com.zalderex.app.composables.screens.food

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Shows [FoodOrderDetailsContentView] inside the ModalCommerceFlowScreen.
 */
internal class ModalContentView(private val model: FoodOrderViewModel) :
    @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(screenScope: ColumnScope) {
        FoodOrderDetailsContentView(model = model)
    }
}
