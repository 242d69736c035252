/*
 * Shows a horizontally scrolling row of toggle chips, one per property, each drawn as on when its
 * id is in enabledPropertyIds. The view keeps no selection state of its own. A click is passed to
 * onPropertyClick and also logged to analytics, so a chip only changes when the caller supplies a
 * new id list.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalderex.app.composables.views.components.FilterToggle
import com.zalderex.app.model.Property
import com.zalderex.app.model.mock.getMock
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService

@Composable
fun PropertyFiltersView(
    properties: List<Property>,
    enabledPropertyIds: List<String>,
    contentPadding: PaddingValues = PaddingValues(10.dp),
    modifier: Modifier = Modifier,
    onPropertyClick: (Property) -> Unit
) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        contentPadding = contentPadding,
        modifier = modifier.fillMaxWidth()
    ) {
        items(properties) { property ->
            val enabled = enabledPropertyIds.contains(property.id)
            // The caller's callback runs before the analytics event, and !enabled is the state
            // captured at this composition, i.e. the state being switched to.
            FilterToggle(property.shortNameIfAvailable, enabled, onClick = {
                onPropertyClick(property)
                // Logged with the state the filter is switching to
                AnalyticsService.trackEvent(AnalyticsEvent.PropertyFilter(property, !enabled))
            })
        }
    }
}

@Composable
private fun PropertyFiltersPreview() {
    // With the mock list, only the first property starts enabled; subList(0, 1) throws if that
    // list is empty.
    PropertyFiltersView(
        Property.getMock(),
        Property.getMock().toMutableList().subList(0, 1).map { it.id },
        onPropertyClick = {}
    )
}
