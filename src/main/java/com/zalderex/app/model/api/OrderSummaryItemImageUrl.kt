/*
 * Pairs an image URL with an integer priority, as listed in an order summary item.
 */
package com.zalderex.app.model.api

data class OrderSummaryItemImageUrl(
    var priority: Int,
    var imageUrl: String? = null
)
