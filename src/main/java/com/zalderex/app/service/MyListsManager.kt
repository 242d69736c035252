/*
 * Holds the user's saved lists: a persisted collection of custom lists, plus a separately
 * persisted favorites list that starts from MyList.defaultList. lastUpdated is Compose state, so
 * readers recompose when it changes; the onChange callback given to myLists and saveLists both set
 * it to the current time.
 */
package com.zalderex.app.service

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.zalderex.app.application.HFEApp
import com.zalderex.app.model.MyList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.Date

object MyListsManager {
    private val preferences = ApiServiceProvider.provide().preferences
    private val scope = CoroutineScope(CoroutineExceptionHandler { _, e -> e.printStackTrace() } + Dispatchers.Main)
    val myLists = PersistentList<MyList>(PreferencesKeys.MyLists.value, MyList::class.java,
            onChange = { lastUpdated = Date().time })

    private val favoritesProperty =
        PersistentObjectDelegate<MyList>(MyList::class.java, PreferencesKeys.MyListsDefault.value, MyList.defaultList(HFEApp.context))

    val favorites by favoritesProperty

    var lastUpdated by mutableStateOf(Date().time)
        private set

    fun deleteList(list: MyList) {
        // Matches by id, so every entry with that id is removed.
        myLists.removeIf { it.id == list.id }
        AnalyticsService.trackEvent(AnalyticsEvent.DeletedList(list.name))
    }

    /**
     * Favorites always comes first, followed by the custom lists.
     */
    fun getAllLists() = listOf(favorites) + myLists

    fun saveLists() {
        preferences.putList(PreferencesKeys.MyLists.value, myLists)
        preferences.putObject(favorites, PreferencesKeys.MyListsDefault.value)
        lastUpdated = Date().time
    }
}
