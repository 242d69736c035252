/*
 * Adapts one purchasable variant of a dynamic-pricing performance to ProductOrPerformanceVariant,
 * adding priority, short name, billing plan description and birth date bounds kept as unparsed
 * strings.
 */
package com.zalderex.app.model.api

class DynamicPricingResultVariant (
    override var id: String? = null,
    var priority: Int? = null,
    var shortName: String? = null,
    override var displayName: String? = null,
    override var displayPrice: Double? = null,
    override var ageRestrictionText: String? = null,
    override var minQuantity: Int? = null,
    override var maxQuantity: Int? = null,
    var installmentBillingPlanDescription: String? = null,
    var minBirthDate: String? = null,
    var maxBirthDate: String? = null
): ProductOrPerformanceVariant
