/*
 * Groups optional pricing dates with an optional product, and both default to null.
 */
package com.zalderex.app.model.api

class DynamicPricingResult(
    var dates: List<DynamicPricingResultDate>? = null,
    var product: DynamicPricingResultProduct? = null
)
