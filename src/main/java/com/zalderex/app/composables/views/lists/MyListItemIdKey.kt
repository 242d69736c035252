/*
 * Lazy-list key for list items that uses each item's id, so ids must be unique within one list.
 */
package com.zalderex.app.composables.views.lists

import com.zalderex.app.model.MyListItem

internal object MyListItemIdKey : (MyListItem) -> Any {
    override fun invoke(it: MyListItem): Any = it.id
}
