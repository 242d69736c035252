package com.zalderex.app.service

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zalderex.app.application.HFEApp
import com.zalderex.app.extensions.mutableStateListOfFromList
import kotlin.reflect.KProperty

/**
 * Persistent state list that will stay synced to the app preferences, and is backed by a
 * SnapshotStateList so it will stay observable
 */
class PersistentStateList<T> {
    val key: String
    /**
     * Compose observes this list. Writes made to it directly are not persisted.
     */
    val items: SnapshotStateList<T>

    /**
     * Initializer that loads the list persisted under the given key, if any
     *
     * @param key The key used to persist the list in the preferences
     */
    constructor(
        key: String,
        type: Class<*>
    ) {
        this.key = key

        val existing = preferences.getList(key, type)
        // A missing key starts an empty list.
        items = existing?.mutableStateListOfFromList() ?: mutableStateListOf()
    }

    /**
     * Returns a copy of the current items
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): MutableList<T> {
        // Edits to the returned copy reach neither items nor preferences.
        return items.toMutableList()
    }

    operator fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: List<T>?
    ) {
        // Stored before items change. A null value empties items.
        preferences.putList(key, value)

        items.clear()
        if (value != null) {
            items.addAll(value)
        }
    }

    companion object {
        private val preferences : Preferences = ApiServiceProvider.provide().preferences
    }
}
