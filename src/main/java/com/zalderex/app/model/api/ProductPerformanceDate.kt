/*
 * Contract for one date grouping performances, with its price range and capacity.
 */
package com.zalderex.app.model.api

interface ProductPerformanceDate {

    var datePerformances: List<ProductPerformance>?
    val priceRange: String?
    val performanceCapacity: PerformanceCapacity?
    val havePerformances: Boolean
}
