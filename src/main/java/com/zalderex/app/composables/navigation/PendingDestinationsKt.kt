package com.zalderex.app.composables.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.zalderex.app.composables.screens.tickets.TicketGroupView

/**
 * Destinations of commonDestinations whose screens are not in the build yet; each goes back there
 * when its screen compiles.
 */
fun NavGraphBuilder.pendingDestinations(base: String = "") {
    composable(
        route = "$base/ticketGroup?tickets={tickets}",
        arguments = listOf(navArgument("tickets") { type = NavType.StringType })
    ) {
        TicketGroupScreen(it)
    }
}

/**
 * "tickets" is a comma-separated id list, e.g. "a,b" gives ["a", "b"]. A missing value gives an
 * empty list, but an empty string gives [""], one blank id.
 */
@Composable
fun TicketGroupScreen(entry: NavBackStackEntry) {
    TicketGroupView(
        entry.arguments?.getString("tickets")?.split(",") ?: emptyList(),
    )
}
