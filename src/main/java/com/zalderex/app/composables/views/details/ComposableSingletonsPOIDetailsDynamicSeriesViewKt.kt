/*
 * Previews POIDetailsDynamicSeriesView with a preview activity from HFEActivity.forPreview,
 * passing a predicate that asks for one whose dynamicSeries list is not empty.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.runtime.Composable
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.mock.forPreview

object `ComposableSingletons$POIDetailsDynamicSeriesViewKt` {
    @Suppress("ktlint:standard:property-naming")
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        POIDetailsDynamicSeriesView(
            HFEActivity.forPreview { series -> series.dynamicSeries.isNotEmpty() },
        )
    }
}
