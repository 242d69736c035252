/*
 * Draws the Material 3 top app bar from the navigation holder supplied by LocalNav. It re-reads
 * the current route whenever the back stack changes. A title or action buttons appear only when
 * the route they were registered for equals that route. A back arrow calls navigateUp when there
 * is a previous entry and the route is not a tab root.
 */
package com.zalderex.app.composables.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.compose.currentBackStackEntryAsState
import app.media.captionSize18

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HFETopAppBar() {
    val nav: HFENav = LocalNav.current
    val navController = nav.navController
    val currentEntry by navController.currentBackStackEntryAsState()
    // Keyed on currentEntry so the route is re-read each time the back stack changes.
    val currentRoute by remember(currentEntry) {
        derivedStateOf {
            navController.currentDestination?.route
        }
    }
    // Buttons only apply to the route they were registered for
    val appBarButtons by remember(currentEntry, nav.navBarButtonsRoute.value) {
        derivedStateOf {
            (if (currentRoute != null && currentRoute == nav.navBarButtonsRoute.value) nav.navBarButtons else null)
                ?: {}
        }
    }
    // Back is shown when there is a previous entry and the current route is not a tab root
    val showBackButton by remember(currentEntry) {
        derivedStateOf {
            val hasDestinations = navController.previousBackStackEntry != null
            when {
                hasDestinations.not() -> false
                // Matching uses contains, not equality, so a route such as "home/details" counts
                // as a tab root if "home" is listed.
                HFENav.tabRootRoutes.any { currentRoute?.contains(it) == true } -> false
                else -> true
            }
        }
    }
    TopAppBar(
        title = {
            (if (currentRoute != null && currentRoute == nav.titleRoute.value) nav.title.value as String? else null)?.let {
                Text(
                    text = it,
                    maxLines = 1,
                    style = MaterialTheme.typography.captionSize18()
                )
            }
        },
        navigationIcon = if (showBackButton) ({
            IconButton(
                onClick = {
                    navController.navigateUp()
                },
                content = {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            )
        }) else ({}),
        actions = appBarButtons
    )
}
