package com.zalderex.app.service

import android.location.Location

/**
 * Data class whose equality and hash depend only on location.
 */
data class LocationSnapshot(
        var location: Location,
        var active: Boolean,
        var items: ArrayList<RouteEdge>
)
{
    /**
     * Only location is compared; active and items are ignored, and null or other types give false.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? LocationSnapshot)?.location == this.location
    }

    // Equality only looks at the location, so the hash must too
    override fun hashCode(): Int {
        return this.location.hashCode()
    }
}
