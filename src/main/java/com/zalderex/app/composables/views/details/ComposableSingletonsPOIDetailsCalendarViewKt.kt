/*
 * Builds a Compose preview of POIDetailsCalendarView from live data rather than a mock: it reads
 * the values of LocalInfo.current.routeCache, treats the first one as a ShowDay, and takes that
 * day's first activity as the show to display. The show, a DetailsTarget.Show built from its id,
 * and the whole cached list are then passed to the view together.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.runtime.Composable
import com.zalderex.app.model.ShowDay
import com.zalderex.app.service.LocalInfo

object POIDetailsCalendarViewPreviewContent {
    /**
     * Rendering needs a non-empty routeCache whose first value is a ShowDay with at least one
     * activity; otherwise first(), the cast or !! throws.
     */
    @Suppress("ktlint:standard:property-naming")
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        val previewData = LocalInfo.current.routeCache.values.toList()
        val previewDay = previewData.first() as ShowDay
        val previewShow = previewDay.activities?.firstOrNull()?.activity

        POIDetailsCalendarView(
            previewShow!!,
            DetailsTarget.Show(previewShow?.id ?: ""),
            previewData,
        )
    }
}
