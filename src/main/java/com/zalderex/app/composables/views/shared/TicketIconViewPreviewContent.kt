/*
 * Calls TicketIconView once, with no arguments, inside a private composable.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.Composable

@Composable
private fun TicketIconViewPreview() {
    TicketIconView()
}
