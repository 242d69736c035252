package com.zalderex.app.composables.screens.food

import androidx.compose.foundation.layout.o_2
import androidx.compose.runtime.Composable

/**
 * Shows [FoodOrderDetailsContentView] inside the ModalCommerceFlowScreen.
 */
internal class ModalContentView(private val model: FoodOrderViewModel) :
    @Composable o_2.() -> Unit {
    @Composable
    override fun invoke(screenScope: o_2) {
        // The receiver scope is ignored; only the model is passed on.
        FoodOrderDetailsContentView(model = model)
    }
}
