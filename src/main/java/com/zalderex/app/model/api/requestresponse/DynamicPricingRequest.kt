/*
 * Carries product, date range, sale flow, promotion type and tags for dynamic pricing; the
 * companion builds a month-wide ticket request from commerce configuration.
 */
package com.zalderex.app.model.api.requestresponse

import com.zalderex.app.config.Config
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters

class DynamicPricingRequest(
    var productId: String,
    var startDate: ZonedDateTime? = null,
    var endDate: ZonedDateTime? = null,
    var saleFlowId: Int,
    var specificPromotionTypeId: Int? = null,
    var tags: List<String>,
) {

    companion object {
        /**
         * Keeps the input's time of day and zone: a value on the 15th at 10:00 yields the 1st at
         * 10:00 through the month's last day at 10:00.
         */
        fun forTickets(productId: String, month: ZonedDateTime): DynamicPricingRequest {
            return DynamicPricingRequest(
                productId,
                month.with(TemporalAdjusters.firstDayOfMonth()),  // startDate
                month.with(TemporalAdjusters.lastDayOfMonth()),   // endDate
                Config.Commerce.commerceSaleFlowId,
                Config.Commerce.commerceSpecificPromotionTypeId,
                Config.Commerce.commerceDefaultTags
            )
        }
    }
}
