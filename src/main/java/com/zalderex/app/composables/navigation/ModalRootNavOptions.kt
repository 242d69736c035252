/*
 * Applies the same options as navigateToTabRoot to a NavOptionsBuilder: pop up to and including
 * the start destination, launch single top, and restore no state.
 */
package com.zalderex.app.composables.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

private class ModalRootNavOptions(private val nav: HFENav) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(nav.navController.graph.findStartDestination().id) {
            inclusive = true
        }
        navOptions.launchSingleTop = true
        navOptions.restoreState = false
    }
}
