package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.layout.o_2
import androidx.compose.runtime.Composer

internal class TipSelectionSheetContent(
    private val model: CheckoutViewModel,
) : (o_2, Composer, Int) -> Unit {
    override fun invoke(sheetScope: o_2, composer: Composer, changed: Int) {
        // Skips redrawing when the changed flags show no input changed and the composer allows
        // skipping.
        if ((changed and 0x51) == 16 && composer.skipping) composer.skipToGroupEnd() else {
            drawTipSelectionOtherSheet(model, null, composer, 8, 2)
        }
    }
}
