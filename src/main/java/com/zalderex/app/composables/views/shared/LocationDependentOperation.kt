/*
 * Maps each location-dependent operation and the current LocationState to the string resources the
 * UI shows, and reports whether configuration turns that operation on. The title depends only on
 * the state, while the body text also varies by operation in the Unavailable, Idle and Loading
 * states.
 */
package com.zalderex.app.composables.views.shared

import androidx.annotation.StringRes
import com.zalderex.app.R
import com.zalderex.app.config.Config

enum class LocationDependentOperation {
    directions,
    myLocation,
    mobileFood;

    /**
     * A computed getter, so the Config flag is read on every access rather than stored once.
     */
    val isEnabled: Boolean
        get() = when (this) {
            directions -> Config.Map.usesWayfinding
            myLocation -> Config.Map.usesLocation
            mobileFood -> Config.Commerce.commerceFoodEnabled
        }

    /**
     * The receiver is never consulted, so all three operations share the same title for a given
     * state.
     */
    @StringRes
    fun title(status: LocationState) = when (status) {
        is LocationState.InProperty -> R.string.property
        LocationState.Unavailable -> R.string.off
        LocationState.Idle -> R.string.location_title_idle
        LocationState.Loading -> R.string.location_title_loading
    }

    @StringRes
    fun text(status: LocationState) = when (status) {
        is LocationState.InProperty -> R.string.property
        // Outside InProperty the text depends on both values; for example, myLocation while
        // Loading yields R.string.locating, but directions yields R.string.directions.
        LocationState.Unavailable -> when (this) {
            directions -> R.string.directions
            myLocation -> R.string.my_location
            mobileFood -> R.string.food_trucks
        }
        LocationState.Idle -> when (this) {
            directions -> R.string.set_starting_point
            myLocation -> R.string.set_location
            mobileFood -> R.string.set_food_location
        }
        LocationState.Loading -> when (this) {
            directions -> R.string.directions
            myLocation -> R.string.locating
            mobileFood -> R.string.locating_food
        }
    }

    /**
     * True only for Unavailable; every other state returns false.
     */
    fun showSettings(status: LocationState) =
        status == LocationState.Unavailable
}
