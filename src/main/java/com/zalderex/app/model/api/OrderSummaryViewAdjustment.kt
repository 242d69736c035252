/*
 * Order summary adjustment whose name and total price are read during composition.
 */
package com.zalderex.app.model.api

import androidx.compose.runtime.Composable

interface OrderSummaryViewAdjustment {
    val id: String?
    @Composable
    fun adjustmentName(): String
    @Composable
    fun adjustmentTotalPrice(): Double
}
