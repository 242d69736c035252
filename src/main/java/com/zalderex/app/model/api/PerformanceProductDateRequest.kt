/*
 * Holds the parameters of a date lookup for products, with a factory that fills them from one
 * product or entitlement and the configured entitlement-redemption sale flow.
 */
package com.zalderex.app.model.api

import com.zalderex.app.config.Config
import java.time.ZonedDateTime

data class PerformanceProductDateRequest (
    var productIds: List<String> ,
    var entitlementId: String? = null,
    var requiredProductVariantIds: List<String>? = null,
    var saleFlowId: Int,
    var specificPromotionTypeId: Int? = null,
    var tags: List<String>? = null
) {
    companion object {
        /**
         * A null id or variant id becomes an empty string, so both lists always hold one element;
         * a non-entitlement product gets a null entitlementId.
         */
        fun forEntitlements(product: ProductOrEntitlement, month: ZonedDateTime): PerformanceProductDateRequest {
            return PerformanceProductDateRequest(
                productIds = listOf(product.id ?: ""),
                entitlementId = (product as? EntitlementProduct)?.entitlementId,
                saleFlowId = Config.Commerce.commerceEntitlementRedemptionSaleFlowId,
                requiredProductVariantIds = listOf((product as? EntitlementProduct)?.productVariantId?: ""),
            )
        }
    }
}
