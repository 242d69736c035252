package com.zalderex.app.model

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.Info
import com.zalderex.app.service.MyListsManager
import java.util.Date
import java.util.UUID

/**
 * A named list of entries with a completion flag each; every mutation saves through
 * MyListsManager.
 */
class MyList : MyListBase {
    override var id = ""
    var name = ""
    var created = Date()
    var items: MutableList<MyListActivity> = mutableListOf()

    // ----------------------------------
    //     Constructors
    // ----------------------------------

    constructor() {
        id = UUID.randomUUID().toString()
    }

    constructor(name: String) {
        id = UUID.randomUUID().toString()
        this.name = name
    }

    constructor(legacy: LegacyMyList) {
        // A migrated list gets a fresh id; the legacy id is not carried over.
        id = UUID.randomUUID().toString()
        name = legacy.name
        // Places come before shows. An entry is completed when its id has any value in the
        // matching visited map.
        val legacyItems = legacy.places.map { MyListActivity(it.id, legacy.placesVisited[it.id] != null) } +
                legacy.shows.map { MyListActivity(it.id, legacy.showsVisited[it.id] != null) }
        items = legacyItems.toMutableList()
    }

    // ----------------------------------
    //     Interface
    // ----------------------------------

    // MARK: Interface - Properties
    override val title: String
        get() = name

    override val count: Int
        get() = items.size

    /**
     * Get the number of items completed
     */
    val completedCount: Int
        get() = items.count { it.completed }

    /**
     * If this object is the "Favorites" list
     */
    val isFavorites: Boolean
        get() = MyListsManager.favorites.id == id

    /**
     * Get the number of items not completed
     */
    val incompleteCount: Int
        get() = items.count { !it.completed }

    /**
     * Determine if this object can be deleted by the user.
     * It can be deleted as long as it's not the favorites list
     */
    val canBeDeleted: Boolean
        get() = !isFavorites

    /**
     * Determine if this object can be edited by the user.
     * It can be edited as long as it's not the favorites list
     */
    val canEditName: Boolean
        get() = !isFavorites

    @Composable
    override fun subtitle(): String {
        // An empty list shows the plural total format with 0 instead of a completed count.
        if (items.size == 0) {
            return String.format(stringResource(R.string.total_format_plural), 0)
        }
        val completed = items.filter { it.completed }.size
        // Completed count first, then total, e.g. 2 of 5 done gives args (2, 5).
        return String.format(stringResource(2131821202), completed, items.size)
    }

    // MARK: Interface - Completion
    /**
     * Determine if a MyListItem has been completed or not
     */
    fun isComplete(item: MyListItem): Boolean {
        // An id not in the list counts as not completed.
        val option = items.find { it.id == item.id } ?: return false
        return option.completed
    }

    /**
     * Toggle the completed status of an item
     * @return Boolean Whether the item was marked as completed or not
     */
    fun toggleItem(item: MyListItem): Boolean {
        // Returns false both for an absent item and for one just marked incomplete; nothing is
        // saved when absent.
        val option = items.find { it.id == item.id } ?: return false
        option.completed = !option.completed
        updated()
        // Only the change to completed is logged.
        if (option.completed) {
            AnalyticsService.trackEvent(AnalyticsEvent.ListItemMarkedAsComplete(item, name))
        }
        return option.completed
    }

    // MARK: Interface - Adding & Deleting from the List
    fun add(item: MyListItem) {
        items.add(MyListActivity(item = item))
        updated()
        AnalyticsService.trackEvent(AnalyticsEvent.AddedToList(item, name))
    }

    fun add(newItems: List<MyListItem>) {
        // Items already present are skipped, and the list is saved once after the loop.
        newItems.forEach { item ->
            if (!this.contains(item)) {
                items.add(MyListActivity(item = item))
                AnalyticsService.trackEvent(AnalyticsEvent.AddedToList(item, name))
            }
        }
        updated()
    }

    /**
     * Drops every entry with this id; differs from deleteItem only in the analytics event.
     */
    fun remove(item: MyListItem) {
        items.removeIf { it.id == item.id }
        updated()
        AnalyticsService.trackEvent(AnalyticsEvent.DeletedFromList(item, name))
    }

    fun deleteItem(item: MyListItem) {
        items.removeAll { it.id == item.id }
        updated()
        AnalyticsService.trackEvent(AnalyticsEvent.ListItemDeleted(item, name))
    }

    private fun updated() {
        MyListsManager.saveLists()
    }

    // MARK: Contains
    override operator fun contains(item: MyListItem): Boolean {
        return items.firstOrNull { it.id == item.id } != null
    }

    // MARK: Items
    // Resolves each entry to an activity from the index, falling back to the media items
    override fun items(info: Info): List<MyListItem> {
        // Index activities win over media items. Ids found in neither are dropped, so the result
        // can be shorter than count; order follows items.
        val mapped: List<MyListItem> = items.mapNotNull { myListItem ->
            val f = info.index?.activitiesById?.get(myListItem.id)
            if (f != null) return@mapNotNull f

            info.mediaItems?.firstOrNull { i -> i.id == myListItem.id }?.let { return@mapNotNull it }
            return@mapNotNull null
        }
        return mapped
    }

    fun items(info: Info, completed: Boolean): List<MyListItem> {
        // Filters by completion before resolving, with the same lookup order as items(info).
        return items.filter { it.completed == completed }.mapNotNull { myListItem ->
            val f = info.index?.activitiesById?.get(myListItem.id)
            if (f != null) return@mapNotNull f

            info.mediaItems?.firstOrNull { i -> i.id == myListItem.id }?.let { return@mapNotNull it }
            return@mapNotNull null
        }
    }

    // MARK: Equatable
    override fun equals(other: Any?): Boolean {
        // Identity is the id alone; name and entries are ignored.
        return (other as? MyList)?.id == id
    }

    // MARK: Hashable
    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        /**
         * Each call makes a new id, so two default lists never compare equal.
         */
        fun defaultList(context: Context): MyList {
            val list = MyList()
            list.name = context.getString(2131821209)
            return list
        }
    }
}
