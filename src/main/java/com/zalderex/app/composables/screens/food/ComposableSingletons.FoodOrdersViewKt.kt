/*
 * Renders the orders list for whichever food-orders tab the animated content shows.
 */
package com.zalderex.app.composables.screens.food

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

val tabsContentLambda: @Composable AnimatedContentScope.(FoodOrdersTabs) -> Unit = { tab ->
	FoodOrdersListView(tab)
}
