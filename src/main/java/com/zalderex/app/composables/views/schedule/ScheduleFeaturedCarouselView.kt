/*
 * Lays out featured calendar activities as a horizontally scrolling, lazily composed row of cards,
 * one POICardFeatured per item built from its activity. An empty list composes nothing. The
 * preview repeats one mock activity three times.
 */
package com.zalderex.app.composables.views.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zalderex.app.composables.views.shared.POICardFeatured
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.CalendarActivity
import com.zalderex.app.model.ShowDay
import com.zalderex.app.model.mock.mock

@Composable
fun ScheduleFeaturedCarouselView(featured: List<CalendarActivity>) {
    // When the list is empty, no row is composed, so its 8 dp top and 27 dp bottom padding take no
    // space either.
    if (featured.isNotEmpty()) {
        LazyRow(modifier = Modifier
            .padding(top = 8.dp, bottom = 27.dp),
            contentPadding = PaddingValues(horizontal = 15.dp),
            horizontalArrangement = Arrangement.spacedBy(9.dp)) {
            // No key is given, so items are tracked by position and equal entries can repeat.
            items(featured) { details ->
                POICardFeatured(details.activity)
            }
        }
    }
}

@Preview
@Composable
fun ScheduleFeaturedCarouselViewPreview() {
    ContextsForPreview {
        // first() throws if the mock days or their featured list are empty.
        val activity = ShowDay.mock(LocalContext.current).first().getFeatured().first()
        val featured = listOf(
            activity,
            activity,
            activity
        )
        ScheduleFeaturedCarouselView(featured)
    }
}
