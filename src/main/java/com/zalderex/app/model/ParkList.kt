/*
 * A named list of activity ids that resolves them to list items through the index in Info, and
 * counts two lists as equal when their ids match, whatever their titles or contents.
 */
package com.zalderex.app.model

import androidx.compose.runtime.Composable
import com.zalderex.app.service.Info

class ParkList(
    override var id: String = "",
    override var title: String = "",
    var subtitle: String? = null,
    var activities: List<String> = emptyList()
): MyListBase() {
    override val count: Int
        get() = activities.size


    /**
     * Ids missing from the index, or a null index, are skipped, so items can return fewer entries
     * than count reports.
     */
    override fun items(info: Info): List<MyListItem> = activities.mapNotNull { info.index?.activitiesById ?.get(it) }


    override fun contains(item: MyListItem): Boolean {
        return activities.any{it == item.id}
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ParkList) return false

        return id == other.id

    }

    /**
     * Hashes only id, to match equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()

    }
    @Composable
    override fun subtitle(): String {
        return subtitle ?: ""
    }
}
