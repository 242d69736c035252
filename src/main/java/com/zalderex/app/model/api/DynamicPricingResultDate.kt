/*
 * Adapts one date of a dynamic-pricing response to the ProductPerformanceDate interface. It parses
 * the date string, wraps the capacity level in a PerformanceCapacity and formats the default price
 * bounds for display, recomputing each on every read.
 */
package com.zalderex.app.model.api

import com.zalderex.app.extensions.asCurrency
import com.zalderex.app.extensions.fromUsDate
import java.time.ZonedDateTime

class DynamicPricingResultDate (
    var date: String? = null,
    var minDefaultPrice: Double? = null,
    var maxDefaultPrice: Double? = null,
    var capacityLevelId: Int? = null,
    var capacityDescription: String? = null,
    var isClosed: Boolean,
    var performances: List<DynamicPricingResultPerformance>? = null
): ProductPerformanceDate {
    val actualDate: ZonedDateTime?
        get() = date?.fromUsDate

    /**
     * Reported as true even when performances is null or empty.
     */
    override val havePerformances: Boolean
        get() = true

    // Exposes performances through the interface; assignments are ignored.
    override var datePerformances: List<ProductPerformance>?
        get() = performances
        set(value) { }

    override val performanceCapacity: PerformanceCapacity?
        get() = capacityLevelId?.let { PerformanceCapacity(it) }

    override val priceRange: String?
        get() {
            // Local copies let the null checks smart-cast the mutable properties; 10.0 and 10.0
            // give one price, 10.0 and 25.0 give both joined by a dash.
            val minDefaultPrice = minDefaultPrice
            val maxDefaultPrice = maxDefaultPrice
            return if (minDefaultPrice != null && maxDefaultPrice != null)
                if (minDefaultPrice == maxDefaultPrice) minDefaultPrice.asCurrency
                else "${minDefaultPrice.asCurrency} - ${maxDefaultPrice.asCurrency}"
            else null
        }
}
