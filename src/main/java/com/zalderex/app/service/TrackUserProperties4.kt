/*
 * Reports geofence state for the user's index. Each index property that contains the given
 * location triggers an App Geofence event to Iterable. These events are limited to one per
 * property id per day, using a date string kept in shared preferences. After that, the location
 * user property is set to on or off from PositionManager.isUserInIndex. With no index, nothing is
 * tracked or set.
 */
package com.zalderex.app.service

import android.location.Location
import com.zalderex.app.extensions.asUsDbDate
import com.galsavan.iterableapi.IterableApi
import java.time.ZonedDateTime
import org.json.JSONObject

internal class TrackUserProperties4(
    private val info: Info,
    private val position: PositionManager
) {
    suspend operator fun invoke(location: Location?) {
        info.index?.let { index ->
            val isUserInIndex = if (position.isUserInIndex(index)) "on" else "off"
            location?.let { location ->
                index.properties.forEach { property ->
                    if (property.isWithinProperty(location)) {
                        val id = property.id
                        val code = property.code
                        GeofenceStore.Geofence(id, code)
                        // The geofence event is sent to Iterable at most once per day.
                        val key = "iterable-geofence-$id-daily"
                        val today = ZonedDateTime.now().asUsDbDate
                        // A missing key reads as null, which never equals today, so the first
                        // visit always sends the event.
                        if (ApiServiceProvider.provide().preferences.sharedPreferences.getString(key, null) != today) {
                            IterableApi.getInstance().track(
                                "App Geofence",
                                JSONObject(mapOf("geofenceId" to id, "geofenceName" to (code ?: "")))
                            )
                            // The date is stored only after tracking, so later calls on the same
                            // date skip the event.
                            ApiServiceProvider.provide().preferences.putString(key, today)
                        }
                    }
                }
            }
            // This is set even when location is null, because it depends only on the index.
            AnalyticsService.analytics.setUserProperty("location", isUserInIndex)
        }
    }
}
