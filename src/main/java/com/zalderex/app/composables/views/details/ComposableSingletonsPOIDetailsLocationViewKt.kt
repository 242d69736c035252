/*
 * Previews POIDetailsLocationView twice, stacked in a Column with 10dp between items and aligned
 * to the start edge. Each instance gets its own HFEActivity.forPreview built from a different name
 * string.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.mock.forPreview

object `ComposableSingletons$POIDetailsLocationViewKt` {
    @Suppress("ktlint:standard:property-naming")
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The two calls differ only in the string given to forPreview, so the pair shows two
            // different preview activities one above the other.
            POIDetailsLocationView(HFEActivity.forPreview("Wild Eagle ®"))
            POIDetailsLocationView(HFEActivity.forPreview("Elephants"))
        }
    }
}
