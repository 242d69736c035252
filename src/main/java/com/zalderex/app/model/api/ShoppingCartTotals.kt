/*
 * Holds a cart's nullable money totals and picks the total net of taxes and fees as the base for
 * working out a tip.
 */
package com.zalderex.app.model.api

data class ShoppingCartTotals (
    //"productTotal": 0,
    var productTotal:Double? = null,
    //"cartTotalNetTaxesAndFees": 0,
    var cartTotalNetTaxesAndFees:Double? = null,
    //"taxTotal": 0,
    var taxTotal:Double? = null,
    //"feeTotal": 0,
    var feeTotal:Double? = null,
    //"deliveryTotal": 0,
    var deliveryTotal:Double? = null,
    //"cartTotal": 0
    var cartTotal:Double? = null
) {
    fun getTotalForTip(): Double? {
        // Null passes straight through, so callers must handle a missing tip base.
        return cartTotalNetTaxesAndFees;
    }
}
