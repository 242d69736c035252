/*
 * Holds one property's deserialized data: identity, geofences, colour, food-order and
 * arrival-window content, and search suggestions. Derived values such as the colour, centre and
 * display name are recomputed from these fields on every read. Map checks use only the first
 * geofence for overlap with the visible map, but any geofence for testing a location. Equality and
 * hashing use the id alone, so two objects with the same id collapse in sets and maps.
 */
package com.zalderex.app.model

import com.google.android.gms.maps.Projection
import android.annotation.SuppressLint
import android.graphics.Color
import android.location.Location

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color as ComposeColor

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.google.android.gms.maps.model.LatLng
import com.zalderex.app.extensions.FailableStringForIntDeserializer
import com.zalderex.app.extensions.asBounds
import com.zalderex.app.extensions.asLatLng
import com.zalderex.app.extensions.intersects
import com.zalderex.app.extensions.tryOrNull

class Property {
    var id: String = ""

    var code: String = ""

    var name: String = ""

    var geofence: List<Geofence> = emptyList()

    var crossPropertyPOIs: List<String> = emptyList()
    var crossPropertyDirections: String? = null
    var isWithinDestination: Boolean = true

    var color: String? = null

    // Falls back to gray when the color is missing or can't be parsed.
    val actualColor: Int
        get(){
            // 0xFF888888 is written as a Long because it exceeds Int range; toInt keeps the same
            // ARGB bits, giving opaque mid-gray.
            return color.let { tryOrNull { Color.parseColor(it) } }
                ?: 0xFF888888.toInt()
        }

    val actualColorComposable: ComposeColor get() = ComposeColor(actualColor)
    /**
     * Uses only the first geofence's bounds; null when the list is empty or those bounds are null.
     */
    val center: LatLng? get() = geofence.firstOrNull()?.asBounds?.center
    var foodOrderConfirmed: List<ContentObject>? = null
    var foodOrderSubmitted: List<ContentObject>? = null
    var foodOrderPlaced: List<ContentObject>? = null
    var foodOrderPickUp: List<ContentObject>? = null
    var foodOrderPickUpExpired: List<ContentObject>? = null
    var foodArrivalWindowStarted: String? = null
    var foodArrivalWindowApproaching: String? = null
    @JsonDeserialize(using = FailableStringForIntDeserializer::class)
    var foodArrivalWindowApproachInterval: Int? = null
    var foodArrivalWindowExpiring: String? = null
    @JsonDeserialize(using = FailableStringForIntDeserializer::class)
    var foodArrivalWindowExpireInterval: Int? = null
    var foodArrivalWindowPast: String? = null
    var tipInfo: List<ContentObject>? = null
    var searchQuerySuggestions: List<String> = emptyList()
    var searchActivitySuggestions: List<String> = emptyList()
    var heroImage: String? = null
    var shortName: String? = null

    val shortNameIfAvailable: String get() = shortName ?: name

    // Cached drawable id looked up by the property code.
    @JsonIgnore
    private var iconResourceId: Int? = null
    @SuppressLint("DiscouragedApi")
    @Composable
    fun icon(): Int?{
        // Only successful lookups are stored, so a code with no matching drawable is looked up
        // again on every call.
        val res = iconResourceId
        if (res != null) return res
        val context = LocalContext.current
        // getIdentifier returns 0 when no drawable is named after the code.
        val identifier = context.resources.getIdentifier(code, "drawable", context.packageName)
        if (identifier != 0){
            iconResourceId = identifier
            return iconResourceId
        }
        return null
    }

    override fun equals(other: Any?): Boolean {
        // Only ids are compared, so two properties left with the default empty id count as equal.
        return if (other is Property) other.id == id else false
    }

    override fun hashCode(): Int = id.hashCode()

    companion object

    /**
     * False when there is no geofence or its bounds are null; later geofences are ignored here.
     */
    fun isWithinProjection(projection: Projection): Boolean = geofence.firstOrNull()?.asBounds?.intersects(projection.asBounds) == true

    /**
     * True if the location lies inside the bounds of any geofence; an empty list gives false.
     */
    fun isWithinProperty(location: Location): Boolean = geofence.any { it.asBounds?.contains(location.asLatLng) == true }
}
