package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.model.api.ShoppingCartItem

class CheckoutItemsDefault4(
    private val items: List<Any?>,
    private val model: CheckoutViewModel,
    private val onItemClick: () -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItem: LazyItemScope,
        index: Int,
        composer: Composer,
        unchanged: Int,
    ) {
        var dirty = unchanged
        // When the 6-mask bits are clear, fill them from lazyItem: 4 or 2.
        if (unchanged and 6 == 0) {
            dirty = dirty or if (composer.L(lazyItem)) 4 else 2
        }
        if (unchanged and 48 == 0) {
            dirty = dirty or if (composer.i(index)) 32 else 16
        }
        // 147 masks bits 1, 2, 16 and 128; 146 means 2, 16, 128 set, 1 clear.
        if (dirty and 147 == 146 && composer.s()) {
            composer.x()
        } else {
            // Every element must be a ShoppingCartItem, or this cast throws ClassCastException.
            val item = items.get(index) as ShoppingCartItem
            composer.M(-2128207235)
            drawCheckoutItem(
                item,
                model.itemOptions,
                Modifier.noRippleClickable(onItemClick),
                composer,
                8,
                0,
            )
            composer.D()
        }
    }
}
