/*
 * Adapts an item-based content-type function to the index-based form a lazy list asks for.
 */
package com.zalderex.app.composables.screens.commerce

class ProductOrderTimeSelectionContentTypeAt(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
