/*
 * Pairs a nullable date string with the product ids it covers.
 */
package com.zalderex.app.model.api

data class PerformanceProductDateResponse (
    var date: String? = null,
    var productIds: List<String>
)
