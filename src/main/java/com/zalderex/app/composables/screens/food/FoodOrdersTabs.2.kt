/*
 * Defines the two food-order tabs and, for each one, which orders it shows, its header and
 * empty-state strings, and which row composable draws an order. Open keeps orders whose isActive()
 * is true and Past keeps the rest, so each order falls into exactly one tab.
 */
package com.zalderex.app.composables.screens.food

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.model.api.FoodOrderSummary

enum class FoodOrdersTabs {

    Open,
    Past;

    fun selectFoodOrderForTab(ord: FoodOrderSummary) = when (this) {
        Open -> ord.isActive()
        Past -> !(ord.isActive())
    }

    @Composable
    fun emptyTitle() = when (this) {
        Open -> stringResource(R.string.fos_active_empty_title)
        Past -> stringResource(R.string.fos_past_empty_title)
    }

    @Composable
    fun emptyText() = when (this) {
        Open -> stringResource(R.string.fos_active_empty_text)
        Past -> stringResource(R.string.fos_past_empty_text)
    }

    @Composable
    fun view(order: FoodOrderSummary) = when (this) {
        Open -> FoodOrdersOpenItemView(order)
        Past -> FoodOrdersPastItemView(order)
    }

    @Composable
    fun title() = when (this) {
        Open -> stringResource(R.string.fos_active_title)
        Past -> stringResource(R.string.fos_past_title)
    }
}
