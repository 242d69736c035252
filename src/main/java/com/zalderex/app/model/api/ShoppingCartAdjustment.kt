/*
 * A cart adjustment line that gives order summary views its label and total through the
 * OrderSummaryViewAdjustment contract.
 */
package com.zalderex.app.model.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R

data class ShoppingCartAdjustment(
    override var id: String? = null,
    var cartItemTypeId: Int,
    var cartItemTypeName: String? = null,
    var adjustmentPromotionId: String? = null,
    var displayName: String? = null,
    var quantity: Int,
    var unitPriceAdjustment: Double,
    var unitTaxAdjustment: Double
): OrderSummaryViewAdjustment {
    @Composable
    override fun adjustmentName(): String {
        // A null or blank displayName falls back to the shopping_cart_delivery string resource, so
        // this must run inside composition.
        return displayName?.takeIf { it.isNotBlank() } ?: stringResource(R.string.shopping_cart_delivery)
    }

    @Composable
    override fun adjustmentTotalPrice(): Double {
        // unitTaxAdjustment is not part of this total; for example, quantity 2 at -1.5 gives -3.0.
        return quantity * unitPriceAdjustment
    }
}
