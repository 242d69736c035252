/*
 * Identifies a chosen performance for a cart item, optionally with a show category and seat; every
 * field may be null.
 */
package com.zalderex.app.model.api.requestresponse

data class AddToCartRequestItemPerformance (
    var selectionIndex: Int? = null,
    var performanceId: String? = null,
    var showCategoryId: String? = null,
    var seatId: String? = null,
)
