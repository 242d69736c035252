/*
 * Adapts a per-item key function to the index-based form by reading the item at that position.
 */
package com.zalderex.app.composables.views.lists

import com.zalderex.app.model.MyListItem

internal class ItemKeyLambda(
    private val key: (MyListItem) -> Any,
    private val items: List<MyListItem>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
