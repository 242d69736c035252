/*
 * Builds the animated body of the time-options panel: a capacity legend sits above the performance
 * time list, and tapping a time hides the panel and runs the selection follow-up in the given
 * scope.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun ProductOrderOptionsAnimatedContent(
    data: ProductOrderViewModel,
    scope: CoroutineScope
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column {
        // The legend comes from a companion call, so it does not depend on this data instance.
        ProductOrderViewModel.legendCapacities().let {
            ProductOrderCapacityLegendView(it)
        }
        // Closes the time row once a time is tapped, and loads that performance's variants.
        ProductOrderTimeSelectionView(data) { scope.launch { data.showTimeOptions.value = false; data.didSelectTime() } }
    }
}
