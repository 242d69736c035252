package com.zalderex.app.composables.views.explore

import androidx.compose.runtime.Composable
import com.zalderex.app.service.localInfo

/**
 * Picks a random activity on each composition. Throws if index or activities is null or empty.
 */
val viewOnMapLambda: @Composable () -> Unit =
    {
        ViewOnMapView((localInfo.current.index!!).activities!!.random().id, hasBorder = false)
    }
