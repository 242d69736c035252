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
 * The map and list of one list (the destination's listId): the pins it shows, the selected pin,
 * whether the map follows the user, and the wayfinding under way.
 */
class MyListMapAndListViewModel(
    val info: Info,
    userManager: UserManager,
    position: PositionManager,
    preferences: Preferences,
    listManager: MyListsManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val list: MyListBase? = savedStateHandle.get<String>("listId").let { id ->
        listManager.getAllLists().find { it.id == id } ?: info.index?.lists?.find { it.id == id }
    }
    val wayfindingInfo = WayfindingInfo(info, preferences, position, viewModelScope)
    val selectedMarker = mutableStateOf<HFEActivity?>(null)
    val defaultMapLevel = mutableStateOf(info.index?.defaultMapLevel)
    val mapInteracted = mutableStateOf(false)
    var followPosition by mutableStateOf(false)

    /** True while wayfinding to an activity: the sheet shows the route and stays open. */
    val isExpanded: Boolean get() = wayfindingInfo.activity != null

    /** The wayfinding destination alone while wayfinding, else the list's activities to do. */
    val poisForMap = derivedStateOf { wayfindingInfo.activity?.let { listOf(it) } ?: activities(false) }
    val completedPOIsForMap = derivedStateOf { if (isExpanded) listOf() else activities(true) }
    val selectedMarkerForMap = derivedStateOf { wayfindingInfo.activity ?: selectedMarker.value }

    private fun activities(completed: Boolean): List<HFEActivity> =
        ((list as? MyList)?.items(info, completed) ?: if (completed) listOf() else list?.items(info).orEmpty())
            .filterIsInstance<HFEActivity>()
}
