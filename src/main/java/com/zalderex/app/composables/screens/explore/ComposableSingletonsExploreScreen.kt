/*
 * Holds a reusable composable lambda that shows the ExploreScreen.
 */
package com.zalderex.app.composables.screens.explore

import androidx.compose.runtime.Composable

val exploreScreenLambda: @Composable () -> Unit = { ExploreScreen() }
