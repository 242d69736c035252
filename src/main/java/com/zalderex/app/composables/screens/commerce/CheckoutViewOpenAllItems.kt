/*
 * Composable content for a column-scoped sheet that draws the full checkout item list from the
 * model's current cart, using the session type it was built with.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.zalderex.app.service.APISessionType

internal class CheckoutViewOpenAllItems(
    private val model: CheckoutViewModel,
    private val type: APISessionType,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(sheetScope: ColumnScope) {
            drawCheckoutItemsList(
                model.currentCart(),
                type,
            )
    }
}
