/*
 * Holds the payload for adding items to a cart, and its companion factories preset fields for each
 * kind of purchase.
 */
package com.zalderex.app.model.api.requestresponse

import com.zalderex.app.config.Config

data class AddToCartRequest(
    var items: List<AddToCartRequestItem>? = null,
    var reSubmitContext: String? = null,
    var promotionCode: String? = null,
    var tags: List<String> = Config.Commerce.commerceDefaultTags,
    var specificPromotionTypeId: Int? = null,
    var promotionSaleFlowId: Int? = null,
    var extPromotionId: String? = null,
    var saleFlowId: Int? = null
) {
    companion object {
        /**
         * Ticket requests also set the configured promotion type and sale flow, while promotion
         * code and tags keep their defaults.
         */
        fun forTickets(items: List<AddToCartRequestItem>): AddToCartRequest {
            return AddToCartRequest(
                items = items,
                specificPromotionTypeId = Config.Commerce.commerceSpecificPromotionTypeId,
                saleFlowId = Config.Commerce.commerceSaleFlowId
            )
        }

        /**
         * Wraps the one item in a single-element list and sets no sale flow or promotion type.
         */
        fun forMenuItem(item: AddToCartRequestItem): AddToCartRequest {
            return AddToCartRequest(items = listOf(item))
        }

        /**
         * Empties the tags instead of keeping the configured defaults, and uses the redemption
         * sale flow.
         */
        fun forEntitlementRedemption(items: List<AddToCartRequestItem>): AddToCartRequest {
            return AddToCartRequest(
                items = items,
                tags = emptyList(),
                saleFlowId = Config.Commerce.commerceEntitlementRedemptionSaleFlowId
            )
        }
    }
}
