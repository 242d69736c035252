/*
 * Geometry helpers for Google Maps types: bounds built from a projection, polylines, points or
 * activities with coordinates, bounds overlap and center, angle conversion, and conversions
 * between LatLng and Location.
 */
package com.zalderex.app.extensions

import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import android.location.Location
import android.os.RemoteException
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.zalderex.app.model.HFEActivity
import kotlin.math.PI
import kotlin.math.atan

val Projection.asBounds: LatLngBounds
    get() = LatLngBounds(visibleRegion.nearLeft, visibleRegion.farRight)

val List<Polyline>.asBounds: LatLngBounds
    get() {
        // LatLngBounds.Builder.build throws if no point was included, so an empty list, or lines
        // with no points, fail here.
        val bounds = LatLngBounds.builder()
        forEach {
            for (latlng in it.points) bounds.include(latlng)
        }
        return bounds.build()
    }

val List<LatLng>.toBounds: LatLngBounds
    get() {
        val bounds = LatLngBounds.builder()
        forEach { bounds.include(it) }
        return bounds.build()
    }

val List<HFEActivity>.bounds: LatLngBounds
    get() {
        val bounds = LatLngBounds.builder()
        // Activities without a coordinate are skipped.
        forEach { activity -> activity.coordinate?.let(bounds::include) }
        return bounds.build()
    }

// The tag is unwrapped and returned only when it is an HFEActivity.
val Marker.activity: HFEActivity?
    get() = tag as? HFEActivity

val Double.radToDegreesNormalized: Double
    get() {
        // Radians to degrees, then wrapped into 0 to 360: -PI/2 gives -90, then 270; 3PI gives
        // 540, then 180.
        val multiple = (180.0 * this) / PI
        val mod = multiple % 360.0
        return when {
            mod < 0.0 -> mod + 360.0
            else -> mod
        }
    }

fun LatLngBounds.intersects(other: LatLngBounds): Boolean {
    // Two boxes overlap unless one lies wholly east, west, south or north of the other; the
    // comparisons are strict, so boxes that only touch at an edge count as overlapping.
    return !(other.southwest.longitude > this.northeast.longitude ||
        other.northeast.longitude < this.southwest.longitude ||
        other.northeast.latitude < this.southwest.latitude ||
        other.southwest.latitude > this.northeast.latitude)
}

/**
 * Midpoint of each axis: southwest (0, 10) and northeast (20, 30) give (10, 20).
 */
val LatLngBounds.center: LatLng
    get() = LatLng(
        (northeast.latitude - southwest.latitude) / 2 + southwest.latitude,
        (northeast.longitude - southwest.longitude) / 2 + southwest.longitude
    )

fun LatLng.radAngleTo(other: LatLng): Double {
    val dx = this.latitude - other.latitude
    val dy = this.longitude - other.longitude

    var rad = atan(dy / dx)

    if (dx > 0.0) {
        rad += PI
    }

    return rad
}

val LatLng.asLocation: Location
    get() = Location("latlng").also { it.latitude = this.latitude; it.longitude = this.longitude }
val Location.asLatLng: LatLng
    get() = LatLng(this.latitude, this.longitude)
fun LatLng.copy() = LatLng(this.latitude, this.longitude)

inline val LatLngBoundsEmpty: LatLngBounds
    get() = LatLngBounds(LatLng(0.0, 0.0), LatLng(0.0, 0.0))

