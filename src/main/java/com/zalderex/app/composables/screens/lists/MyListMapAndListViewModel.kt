package com.zalderex.app.composables.screens.lists

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.MyList
import com.zalderex.app.model.MyListBase
import com.zalderex.app.model.WayfindingInfo
import com.zalderex.app.service.Info
import com.zalderex.app.service.MyListsManager
import com.zalderex.app.service.PositionManager
import com.zalderex.app.service.Preferences
import com.zalderex.app.service.UserManager

/**
 * Map state of one list ("listId" argument, looked up as MyListView does: the user's lists first,
 * then the park's): its places on the map, those already done, the selected marker, and the
 * directions to a place (the list sheet gives way to the wayfinding sheet while they run).
 */
class MyListMapAndListViewModel(
    val info: Info,
    user: UserManager,
    position: PositionManager,
    preferences: Preferences,
    private val lists: MyListsManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val listId: String = savedStateHandle["listId"] ?: ""
    private val list: MyListBase?
        get() = lists.getAllLists().find { it.id == listId } ?: info.index?.lists?.find { it.id == listId }

    val wayfindingInfo = WayfindingInfo(info, preferences, position, viewModelScope)
    val isExpanded: Boolean get() = wayfindingInfo.activity != null
    var followPosition by mutableStateOf(false)
    val selectedMarker = mutableStateOf<HFEActivity?>(null)
    val mapInteracted = mutableStateOf(false)
    val defaultMapLevel = mutableStateOf(info.index?.getDefaultMapLevel())

    /** While directions run, only their destination is on the map. */
    val poisForMap = derivedStateOf {
        lists.lastUpdated
        wayfindingInfo.activity?.let { listOf(it) }
            ?: list?.items(info)?.filterIsInstance<HFEActivity>().orEmpty()
    }
    val completedPOIsForMap = derivedStateOf {
        lists.lastUpdated
        (list as? MyList)?.items(info, true)?.filterIsInstance<HFEActivity>()
    }
    val selectedMarkerForMap = derivedStateOf { wayfindingInfo.activity ?: selectedMarker.value }
}
