/*
 * Turns a list index into the key function's result for the item at that position.
 */
package com.zalderex.app.composables.screens.commerce

class CheckoutItemsDefault2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items.get(index))
}
