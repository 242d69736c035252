package com.zalderex.app.composables.views.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.zalderex.app.model.ShowDay
import com.zalderex.app.model.mock.mock

/// Singletons
val featuredCarouselLambda: @Composable () -> Unit = {
    ScheduleFeaturedCarouselView(ShowDay.mock(LocalContext.current).first().getFeatured())
}
