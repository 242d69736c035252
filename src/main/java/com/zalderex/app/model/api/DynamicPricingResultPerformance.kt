/*
 * Adapts one performance from a dynamic-pricing response to the ProductPerformance interface.
 * Beyond the interface members it carries show, section, group, delay and seating data as plain
 * mutable fields. Its variants list is what performanceVariants returns, and priceRange formats
 * minPrice and maxPrice the same way as the date-level range.
 */
package com.zalderex.app.model.api

import com.zalderex.app.extensions.asCurrency
import java.time.ZonedDateTime

class DynamicPricingResultPerformance (
    override var id: String? = null,
    override var performanceTime: String? = null,
    var capacityLevelId: Int? = null,
    var capacityDescription: String? = null,
    var minPrice: Double? = null,
    var maxPrice: Double? = null,
    var slotPrices: List<Double>? = null,
    var showId: String? = null,
    var showName: String? = null,
    override var selectionIndex: Int? = null,
    var selectionUIPrompt: String? = null,
    var delayTypeId: Int? = null,
    var delayDateTime: ZonedDateTime? = null,
    var performanceDateTime: ZonedDateTime? = null,
    var alwaysPromptShow: Boolean,
    var alwaysPromptPerformance: Boolean,
    var performanceGroupId: String? = null,
    var performanceGroupName: String? = null,
    var performanceGroupPriority: Int? = null,
    var sectionId: String? = null,
    var sectionName: String? = null,
    var sectionPriority: Int? = null,
    var seatingChartUrl: String? = null,
    var variants: List<DynamicPricingResultVariant>? = null
): ProductPerformance {
    /**
     * Reported as true regardless of whether variants is null or empty.
     */
    override val haveVariants: Boolean
        get() = true

    /**
     * Null when capacityLevelId is null; otherwise built from the level id on each read.
     */
    override val performanceCapacity: PerformanceCapacity?
        get() = capacityLevelId?.let { PerformanceCapacity(it) }

    // Exposes variants through the interface; assignments are ignored.
    override var performanceVariants: List<ProductOrPerformanceVariant>?
        get() = variants
        set(value) { }

    override val priceRange: String?
        get() {
            // Copied to locals so the null checks smart-cast; null if either bound is missing.
            val minPrice = minPrice
            val maxPrice = maxPrice
            return if (minPrice != null && maxPrice != null)
                if (minPrice == maxPrice) minPrice.asCurrency
                else "${minPrice.asCurrency} - ${maxPrice.asCurrency}"
            else null
        }
}
