package com.zalderex.app.composables.screens.food

import androidx.compose.foundation.layout.o_2
import androidx.compose.runtime.Composable

/**
 * Shows [FoodOrderDetailsBottomView] inside the ModalCommerceFlowScreen.
 */
internal class ModalBottomView(private val model: FoodOrderViewModel) :
    @Composable o_2.() -> Unit {
    @Composable
    override fun invoke(screenScope: o_2) {
        // The receiver scope goes unused; the view depends only on the model.
        FoodOrderDetailsBottomView(model = model)
    }
}
