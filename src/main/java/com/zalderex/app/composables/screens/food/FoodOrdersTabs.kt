/*
 * Describes the two food-order tabs, Open and Past, and gives each one its own item view,
 * localized title, empty-state texts, a fixed analytics name and a filter that decides which order
 * summaries belong to it.
 */
package com.zalderex.app.composables.screens.food

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.composables.views.tickets.TicketsTabLabel
import com.zalderex.app.model.api.FoodOrderSummary

enum class FoodOrdersTabs : TicketsTabLabel {
    Open,
    Past;

    /**
     * Picks the item composable for the order by tab, so Open and Past orders are drawn by
     * different views.
     */
    @Composable
    fun view(order: FoodOrderSummary) =
        when (this) {
            Open -> FoodOrdersOpenItemView(order)
            Past -> FoodOrdersPastItemView(order)
        }

    @Composable
    override fun title(): String =
        when (this) {
            Open -> stringResource(R.string.food_title_open_tab)
            Past -> stringResource(R.string.food_tilel_past_tab)
        }

    @Composable
    fun emptyTitle(): String =
        when (this) {
            Open -> stringResource(R.string.food_no_open_orders_empty_title)
            Past -> stringResource(R.string.food_no_past_order_empty_title)
        }

    @Composable
    fun emptyText(): String =
        when (this) {
            Open -> stringResource(R.string.food_no_open_order_empty_text)
            Past -> stringResource(R.string.food_no_past_order_empty_text)
        }

    /**
     * Fixed English strings rather than resources, so the name does not change with the device
     * locale.
     */
    override val nameForAnalytics: String
        get() = when (this) {
            Open -> "Open Food Orders"
            Past -> "Past Food Orders"
        }

    /**
     * Returns whether the [order] should be included in this tab.
     */
    fun selectFoodOrderForTab(order: FoodOrderSummary): Boolean =
        when (this) {
            // Cart orders pass neither branch and so appear in no tab. Any other order lands in
            // exactly one tab, chosen by isFinalStatus.
            Open -> !order.isFinalStatus && !order.isCart
            Past -> order.isFinalStatus && !order.isCart
        }
}
