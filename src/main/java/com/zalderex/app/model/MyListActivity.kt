/*
 * Stores one list entry as an item id and a completed flag.
 */
package com.zalderex.app.model

class MyListActivity(id: String, completed: Boolean = false) {
    var type: MyListItemType = MyListItemType.Activity
    var id = id
    var completed = completed

    constructor(item: MyListItem) : this(item.id, false)

    // MARK: Equatable && Hashable
    override fun equals(other: Any?): Boolean {
        // Only the id is compared, so completion and type never affect equality.
        return (other as? MyListActivity)?.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
