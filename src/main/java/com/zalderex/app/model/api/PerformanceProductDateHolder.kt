/*
 * Groups performances under a date string for ProductPerformanceDate, always reporting no capacity
 * or price range; the list may be filled later through setPerformances.
 */
package com.zalderex.app.model.api

class PerformanceProductDateHolder (
    var date: String? = null,
    override var datePerformances: List<ProductPerformance>? = null,
) : ProductPerformanceDate {

    /**
     * True whenever the list is non-null, including an empty list.
     */
    override val havePerformances: Boolean
        get() = datePerformances != null

    override val performanceCapacity: PerformanceCapacity?
        get() = null

    override val priceRange: String?
        get() = null

    fun setPerformances(performances: List<ProductPerformance>) {
        this.datePerformances = performances
    }

}
