/*
 * Holds the Compose state for a map screen: whether directions and the map are shown, the index's
 * default map level, and a WayfindingInfo built from the injected services. Navigation arguments
 * are read once at construction and can preselect an activity.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalderex.app.model.WayfindingInfo
import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager
import com.zalderex.app.service.Preferences

class ViewOnMapViewModel(
    val info: Info,
    position: PositionManager,
    preferences: Preferences,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val directionsEnabled = mutableStateOf(false)
    /**
     * WayfindingInfo receives viewModelScope, so coroutines it launches there are cancelled when
     * this ViewModel is cleared.
     */
    val wayfindingInfo by mutableStateOf(WayfindingInfo(info, preferences, position, viewModelScope))
    val mapEnabled = mutableStateOf(true)
    /**
     * Null when info has no index, and read only at construction.
     */
    val defaultMapLevel = mutableStateOf(info.index?.defaultMapLevel)

    init {
        val getDirections: Boolean = savedStateHandle["getDirections"] ?: false
        val activityId: String = savedStateHandle["activityId"] ?: ""
        // Missing keys default to false and empty, so nothing happens. An unknown id or a null
        // index also leaves the map enabled and no activity set.
        if (getDirections && activityId.isNotBlank()) {
            info.index?.activitiesById?.get(activityId)?.let {
                wayfindingInfo.activity = it
                mapEnabled.value = false
            }
        }
    }

    fun hasActivity(): Boolean = wayfindingInfo.activity != null

    fun isDirectionsEnabled(): Boolean = directionsEnabled.value

}
