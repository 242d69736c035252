/*
 * Request for performances of one product or several on a date; saleFlowId defaults to the Config
 * entitlement-redemption value.
 */
package com.zalderex.app.model.api

import com.zalderex.app.config.Config
import java.time.ZonedDateTime

data class PerformanceProductDatePerformanceRequest(
    var productId: String? = null,
    var productIds: List<String>? = null,
    var date: ZonedDateTime? = null,
    var saleFlowId: Int = Config.Commerce.commerceEntitlementRedemptionSaleFlowId,
)
