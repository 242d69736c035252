package com.zalderex.app.model.api

class PerformanceProductDateHolder (
    var date: String? = null,
    override var datePerformances: List<ProductPerformance>? = null,
) : ProductPerformanceDate {

    /**
     * Returns true for any non-null list, even an empty one.
     */
    override fun getHavePerformances(): Boolean {
        return datePerformances != null
    }

    /**
     * This holder never carries capacity or a price range; both getters always return null.
     */
    override fun getPerformanceCapacity(): PerformanceCapacity? {
        return null
    }

    override fun getPriceRange(): String? {
        return null
    }

    fun setPerformances(performances: List<ProductPerformance>) {
        this.datePerformances = performances
    }

}
