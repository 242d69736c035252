/*
 * Models a rectangular area stored as four coordinate strings and tests whether a location lies
 * inside it. The strings are parsed on every read into corner points and then into bounds, so any
 * missing or unparsable value means the fence contains nothing.
 */
package com.zalderex.app.model

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.zalderex.app.extensions.asLatLng
import com.zalderex.app.service.PositionManager

data class Geofence(
    var id: String = "",
    var ne_lat: String? = null,
    var ne_lon: String? = null,
    var sw_lat: String? = null,
    var sw_lon: String? = null
) {
    val ne: LatLng?
        get() {
            val lat = ne_lat?.toDoubleOrNull()
            val lon = ne_lon?.toDoubleOrNull()
            if (lat == null || lon == null) return null
            return LatLng(lat, lon)
        }

    val sw: LatLng?
        get() {
            val lat = sw_lat?.toDoubleOrNull()
            val lon = sw_lon?.toDoubleOrNull()
            if (lat == null || lon == null) return null
            return LatLng(lat, lon)
        }

    fun contains(coordinate: Location): Boolean {
        return asBounds?.contains(coordinate.asLatLng) ?: false
    }

    val asBounds: LatLngBounds?
        get() {
            val ne = ne ?: return null
            val sw = sw ?: return null

            // The bounds constructor takes the south-west corner first, then the north-east.
            return LatLngBounds(sw, ne)
        }

    fun isUserInside(positionManager: PositionManager): Boolean {
        // An unknown position counts as outside.
        val location = positionManager.location ?: return false
        return contains(location)
    }
}
