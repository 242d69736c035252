/*
 * Describes a route by its points, its length in meters and its routing method. It formats
 * distance and duration as localized strings, and only inside composables.
 */
package com.zalderex.app.service

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import com.google.android.gms.maps.model.LatLng
import com.zalderex.app.R
import com.zalderex.app.config.RoutingMethod
import com.zalderex.app.extensions.metersToFeet
import com.zalderex.app.extensions.metersToMiles
import kotlin.math.round

class RouteDistance(
    val points: List<LatLng>,
    val meters: Double,
    val method: RoutingMethod
) {
    /**
     * Contextual formatting according to the length of the trip
     */
    val formatDistance: String
        @Composable
        get() =
            if (meters.metersToFeet > 1000)
                String.format(stringResource(R.string.miles), meters.metersToMiles.toFloat())
            else
                String.format(stringResource(R.string.feet), meters.metersToFeet.toFloat())

    /**
     * Format the duration according to the stored routing method
     */
    val formatDuration: String
        @Composable
        get() = if ((meters / method.speed).toInt() < 60)
            stringResource(R.string.line_one_minute_less)
        else
            String.format(
                stringResource(R.string.duration_minutes),
                round((meters / method.speed).toInt().toDouble() / 60).toInt()
            )


    /**
     * Method is ignored, so two routes with equal meters and points but different methods compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is RouteDistance)
            other.meters == this.meters && other.points == this.points
        else
            false
    }
}
