/*
 * Adapts a per-item content-type function to an index-based one by looking the item up in the
 * captured list.
 */
package com.zalderex.app.composables.views.lists

import com.zalderex.app.model.MyListItem

internal class ItemContentTypeLambda(
    private val contentType: (MyListItem) -> Any?,
    private val items: List<MyListItem>,
) : (Int) -> Any? {
    /**
     * The index must be within items, or the lookup throws.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
