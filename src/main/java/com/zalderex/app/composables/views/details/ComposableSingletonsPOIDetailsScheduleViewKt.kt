/*
 * Previews POIDetailsScheduleView using the first activity of the first ShowDay found in
 * LocalInfo.current.routeCache.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.runtime.Composable
import com.zalderex.app.model.ShowDay
import com.zalderex.app.service.LocalInfo

object `ComposableSingletons$POIDetailsScheduleViewKt` {
    /**
     * Each step here throws if the cache is empty, if its first value is not a ShowDay, or if that
     * day's activities are null or empty.
     */
    @Suppress("ktlint:standard:property-naming")
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        val previewData = LocalInfo.current.routeCache.values.first() as ShowDay
        val previewShow = previewData.activities!!.first().activity

        POIDetailsScheduleView(previewShow)
    }
}
