/*
 * Shows ViewOnMapView for a randomly chosen activity of the current index, with directions off.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.runtime.Composable
import com.zalderex.app.service.LocalInfo

/**
 * This needs a non-null index whose activities list is non-null and non-empty.
 */
val viewOnMapLambda: @Composable () -> Unit =
    {
        ViewOnMapView((LocalInfo.current.index!!).activities!!.random().id, getDirections = false)
    }
