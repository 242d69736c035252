/*
 * Previews showRecommended with a preview activity from HFEActivity.forPreview, selected by a
 * predicate requiring a non-empty recommendedPOIs list.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.runtime.Composable
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.mock.forPreview

object `ComposableSingletons$POIDetailsRecommendedKt` {
    @Suppress("ktlint:standard:property-naming")
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        showRecommended(
            HFEActivity.forPreview { series -> series.recommendedPOIs.isNotEmpty() },
        )
    }
}
