/*
 * Builds a horizontal LazyRow of two POICardFeatured items from mock data. Each item lambda reads
 * the Context, loads the mock Index and picks the first activity whose title contains "Pumpkin",
 * so both cards show the same activity. lambda-3 places them with 15dp side padding and 9dp
 * between them.
 */
package com.zalderex.app.composables.views.shared

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zalderex.app.model.Index
import com.zalderex.app.model.mock.mock

object `ComposableSingletons$POICardFeaturedKt` {
    val `lambda-1` = @Composable { _: LazyItemScope ->
        val context: Context = LocalContext.current
        // Throws if activities is null, if a title checked before the match is null, or if no
        // title contains "Pumpkin".
        POICardFeatured(
            poi = Index.mock(context).activities!!
                .first { activity -> activity.title!!.contains("Pumpkin") }
        )
    }

    val `lambda-2` = @Composable { _: LazyItemScope ->
        val context: Context = LocalContext.current
        POICardFeatured(
            poi = Index.mock(context).activities!!
                .first { activity -> activity.title!!.contains("Pumpkin") }
        )
    }

    val `lambda-3` = @Composable {
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            contentPadding = PaddingValues(
                horizontal = 15.dp
            )
        ) {
            // The item content is the stored composable lambda itself
            item(content = `lambda-1` as @Composable LazyItemScope.() -> Unit)
            // The cast works because a lambda that takes LazyItemScope as a parameter has the same
            // runtime type as one that takes it as a receiver.
            item(content = `lambda-2` as @Composable LazyItemScope.() -> Unit)
        }
    }
}
