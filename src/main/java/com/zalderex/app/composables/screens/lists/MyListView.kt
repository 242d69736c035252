/*
 * Shows one list by id, using an empty-state view when it has no entries and a map-and-list view
 * otherwise. If the id matches no list, nothing is drawn.
 */
package com.zalderex.app.composables.screens.lists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import com.zalderex.app.model.MyListBase
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalMyListsManager

@Composable
fun MyListView(listId: String) {
    val myListsManager = LocalMyListsManager.current
    val info = LocalInfo.current
    val lastUpdated = myListsManager.lastUpdated
    // Look in the user's own lists first, then in the park's recommended lists.
    val list = remember(lastUpdated, listId) {
        // Keyed on lastUpdated and listId, so the lookup reruns when the manager reports a change
        // or the id changes, not on every recomposition.
        derivedStateOf<MyListBase?> {
            myListsManager.getAllLists().find { it.id == listId }
                ?: info.index?.lists?.find { it.id == listId }
        }
    }.value ?: return
    if (list.count == 0) {
        MyListEmptyStateView(list = list)
    } else {
        MyListMapAndListView(list = list)
    }
}
