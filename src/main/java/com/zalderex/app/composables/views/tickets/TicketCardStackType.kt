package com.zalderex.app.composables.views.tickets

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * How far each card of a TicketCardStackView sits below the one before it: the account rows use
 * the standard stack, the home module the compact one.
 */
enum class TicketCardStackType(val offset: Dp) {
    Standard(4.dp),
    Compact(2.dp)
}
