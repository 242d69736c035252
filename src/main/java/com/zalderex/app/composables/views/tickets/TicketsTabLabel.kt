/*
 * Tab label contract: composable nullable title plus analytics name.
 */
package com.zalderex.app.composables.views.tickets

import androidx.compose.runtime.Composable

interface TicketsTabLabel {
    @Composable
    fun title(): String?

    val nameForAnalytics: String
}
