/*
 * Per-item renderer for a lazy list: it looks up the item at the given index and draws it with
 * drawCheckoutItem, using the model's session type. The item is wrapped in a ripple-free click
 * modifier that calls onItemClick.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.model.api.ShoppingCartItem

class CheckoutItemsDefault4(
    private val items: List<Any?>,
    private val model: CheckoutViewModel,
    private val onItemClick: () -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItem: LazyItemScope,
        index: Int,
    ) {
            // Every entry in items must be a ShoppingCartItem, or this cast throws
            // ClassCastException.
            val item = items.get(index) as ShoppingCartItem
            drawCheckoutItem(
                item,
                model.sessionType,
                Modifier.noRippleClickable(onItemClick),
            )
    }
}
