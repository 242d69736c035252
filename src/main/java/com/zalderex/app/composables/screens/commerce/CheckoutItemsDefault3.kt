/*
 * Turns a list index into the contentType function's result for that item, which may be null.
 */
package com.zalderex.app.composables.screens.commerce

class CheckoutItemsDefault3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items.get(index))
}
