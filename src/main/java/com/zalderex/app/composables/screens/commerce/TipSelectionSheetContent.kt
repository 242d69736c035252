/*
 * Supplies the bottom sheet's composable content, drawing the custom tip sheet for the checkout
 * model.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class TipSelectionSheetContent(
    private val model: CheckoutViewModel,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(sheetScope: ColumnScope) {
            // The sheet's column scope is not used; only the model is passed on.
            drawTipSelectionOtherSheet(model)
    }
}
