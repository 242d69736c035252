/*
 * Contract for one performance of a product, with its time, price range, capacity and variants.
 */
package com.zalderex.app.model.api

interface ProductPerformance {
    val id: String?
    val performanceTime: String?
    val priceRange: String?
    val performanceCapacity: PerformanceCapacity?
    var performanceVariants: List<ProductOrPerformanceVariant>?
    val haveVariants: Boolean
    val selectionIndex: Int?
}
