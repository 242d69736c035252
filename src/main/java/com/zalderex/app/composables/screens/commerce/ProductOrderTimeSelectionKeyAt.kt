/*
 * Adapts an item-based key function to the index-based form a lazy list expects.
 */
package com.zalderex.app.composables.screens.commerce

class ProductOrderTimeSelectionKeyAt(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
