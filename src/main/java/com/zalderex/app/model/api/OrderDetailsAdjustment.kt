/*
 * Holds one promotion adjustment on an order and gives the order summary its total and a display
 * label.
 */
package com.zalderex.app.model.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R

data class OrderDetailsAdjustment(
    override var id: String? = null,
    var promotionId: String? = null,
    var promotionDisplayName: String? = null,
    var quantity: Int,
    var unitPriceAdjustment: Double,
    var unitTaxAdjustment: Double,
) : OrderSummaryViewAdjustment {

    @Composable
    override fun adjustmentTotalPrice(): Double {
        // The unit tax adjustment is not included, so quantity 3 and a unit adjustment of -2.5
        // give -7.5.
        return quantity * unitPriceAdjustment
    }

    @Composable
    override fun adjustmentName(): String {
        val displayName = promotionDisplayName
        // A null or blank promotion name falls back to the localized promotion string.
        return if (displayName.isNullOrBlank()) {
            stringResource(id = R.string.promotion)
        } else {
            displayName
        }
    }
}
