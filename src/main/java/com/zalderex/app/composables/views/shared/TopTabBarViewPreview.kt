/*
 * Renders the tab bar in the IDE preview with every TicketsAndPassesTabs value and Tickets
 * selected. It passes a handler that ignores taps, so the preview selection stays fixed.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.composables.views.tickets.TicketsAndPassesTabs

@Preview(showBackground = true)
@Composable
fun TopTabBarViewPreview() {
    Column(modifier = Modifier) {
        TopTabBarView(
            options = TicketsAndPassesTabs.values().toList(),
            selected = TicketsAndPassesTabs.Tickets,
            setSelected = NoOpTabSelection
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}
