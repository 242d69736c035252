/*
 * Wraps the variant list for performance details; the list may be null.
 */
package com.zalderex.app.model.api

data class PerformanceDetailResponse (
    var productVariants : List<PerformanceDetailProductVariant>? = null,
)
