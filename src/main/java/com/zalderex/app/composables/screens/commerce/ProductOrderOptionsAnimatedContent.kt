package com.zalderex.app.composables.screens.commerce

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the options body: the capacity legend first, then the time list, with selections handled
 * through scope.
 */
internal fun ProductOrderOptionsAnimatedContent(
    data: ProductOrderViewModel,
    scope: CoroutineScope
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column {
        data.legendCapacities().let {
            capacityLegendView(it)
        }
        timeSelectionView(data, ProductOrderOptionsSelectAction(scope, data))
    }
}
