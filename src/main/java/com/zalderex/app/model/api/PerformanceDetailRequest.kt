/*
 * Request naming a product and its performance ids; saleFlowId defaults to the Config commerce
 * entitlement-redemption value.
 */
package com.zalderex.app.model.api

import com.zalderex.app.config.Config

data class PerformanceDetailRequest (
    var productId : String? = null,
    var performanceIds : List<String>? = null,
    var saleFlowId : Int = Config.Commerce.commerceEntitlementRedemptionSaleFlowId,
)
