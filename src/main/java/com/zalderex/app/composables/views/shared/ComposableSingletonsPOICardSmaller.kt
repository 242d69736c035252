/*
 * Holds a lambda that stacks two POICardSmaller cards, each built from the preview activity, in a
 * Column with 20dp padding and 15dp between the cards.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalderex.app.model.mock.forPreview
import com.zalderex.app.model.HFEActivity

object `ComposableSingletons$POICardSmallerKt` {
    val `lambda-1` = @Composable {
        Column(
            verticalArrangement = Arrangement.spacedBy(15.dp),
            modifier = Modifier.padding(20.dp)
        ) {
            POICardSmaller(HFEActivity.forPreview())
            // Passes showsDistance and fullWidthAndCaret as true, so this call differs from the
            // one above only in those two flags.
            POICardSmaller(HFEActivity.forPreview(), showsDistance = true, fullWidthAndCaret = true)
        }
    }
}
