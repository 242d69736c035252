package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.zalderex.app.service.APISessionType

internal class CheckoutViewOpenAllItems(
    private val model: CheckoutViewModel,
    private val type: APISessionType,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(sheetScope: ColumnScope, composer: Composer, value: Int) {
        // 81 masks bits 1, 16 and 64; skipping needs exactly bit 16 among them.
        if (value and 81 == 16 && composer.s()) {
            composer.x()
        } else {
            // currentCart() is read on each call, so the list shows the latest cart.
            drawCheckoutItemsList(
                model.currentCart(),
                type,
                composer,
                8,
            )
        }
    }
}
