/*
 * Holds one scavenger hunt's settings: id and code, optional geofences, POI and media
 * restrictions, items, content lists for each state, and reset values. Equality uses only id and
 * code. Helpers derive a theme from code, test for geofences, pair items, and decide whether a POI
 * or media item belongs to the hunt.
 */
package com.zalderex.app.model

import com.zalderex.app.themes.ScavengerHuntTheme

data class ScavengerHunt(
    var id: String,
    var code: String,
    var theme: String? = null,
    var geofence: List<Geofence>? = null,
    var restrictToPOIs: List<String>? = null,
    var restrictToMedia: List<String>? = null,

    var onboardingTitle: String? = null,
    var onboardingContent: List<ContentObject>? = null,
    var homeContent: List<ContentObject>? = null,
    var homeContentComplete: List<ContentObject>? = null,
    var foundContent: List<ContentObject>? = null,
    var notFoundContent: List<ContentObject>? = null,
    var items: List<ScavengerHuntItem>,
    var rewards: List<ContentObject>? = null,

    var resetStartedAfter: Int,
    var resetCompletedAfter: Int,
    var acousticFlag: String? = null,

    var ctaNoLocationPermission: List<ContentObject>? = null,
    var ctaNotStartedInsideGeo: List<ContentObject>? = null,
    var ctaNotStartedOutsideGeo: List<ContentObject>? = null,
    var ctaInProgressInsideGeo: List<ContentObject>? = null,
    var ctaCompleteInsideGeo: List<ContentObject>? = null,
    var ctaCompleteOutsideGeo: List<ContentObject>? = null,
    var ctaInProgressOutsideGeo: List<ContentObject>? = null,
) {

    companion object {
    }

    override fun equals(other: Any?): Boolean {
        val other = other as? ScavengerHunt ?: return false
        // Every other field, including the mutable lists, is ignored, so hashCode below must hash
        // the same two fields.
        return id == other.id && code == other.code
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }

    /**
     * Groups consecutive hunt items into pairs; the second entry of the last
     * pair is null when the number of items is odd.
     */
    fun getItemsAsPairs(): List<Pair<ScavengerHuntItem, ScavengerHuntItem?>> {
        val result = mutableListOf<Pair<ScavengerHuntItem, ScavengerHuntItem?>>()
        // With 5 items, i takes 0, 2, 4, and getOrNull(5) gives the final pair (items[4], null).
        for (i in 0 until items.size step 2) {
            result.add(Pair(items[i], items.getOrNull(i + 1)))
        }
        return result
    }

    fun getShTheme(): ScavengerHuntTheme {
        // Matches code, not the theme field, against each rawValue; an unmatched code falls back
        // to Dpe instead of failing.
        return ScavengerHuntTheme.entries.find { it.rawValue == code } ?: ScavengerHuntTheme.Dpe
    }

    fun isGeofenced(): Boolean {
        return !geofence.isNullOrEmpty()
    }

    fun isRelated(poi: HFEActivity): Boolean {
        // A non-null theme equal to the POI's theme rawValue is enough; otherwise only the
        // explicit id list decides.
        if (theme != null && poi.poiTheme?.rawValue == theme) {
            return true
        }
        // A null list makes the comparison null == true, which is false.
        return restrictToPOIs?.any { it == poi.id } == true
    }

    fun isRelated(media: MediaItem): Boolean {
        if (theme != null && media.mediaTheme?.rawValue == theme) {
            return true
        }
        // Same rule as for POIs: a null restrictToMedia gives false.
        return restrictToMedia?.any { it == media.id } == true
    }
}
