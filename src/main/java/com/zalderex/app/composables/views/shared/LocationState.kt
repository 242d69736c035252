/*
 * Closed set of location states; only InProperty carries a coordinate, the other three hold no
 * data.
 */
package com.zalderex.app.composables.views.shared

import android.location.Location

sealed class LocationState {
    object Idle : LocationState()
    object Loading : LocationState()
    object Unavailable : LocationState()
    data class InProperty(val coordinate: Location) : LocationState()
}
