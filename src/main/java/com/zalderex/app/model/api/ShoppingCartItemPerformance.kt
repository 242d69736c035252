/*
 * Holds a show performance placed in the cart, with its show, date, time, category and seat
 * details.
 */
package com.zalderex.app.model.api

/**
 * Only the two display flags lack defaults, so callers must pass them; displayPerformanceTime is a
 * val and cannot change after construction, unlike the other fields.
 */
data class ShoppingCartItemPerformance(
    var id: String? = null,
    var performanceId: String? = null,
    var showName: String? = null,
    var showUIPrompt: String? = null,
    var performanceDate: String? = null,
    var performanceTime: String? = null,
    var showCategoryId: String? = null,
    var showCategoryName: String? = null,
    var isSingleSeat: Boolean? = null,
    var seatDescription: String? = null,
    var displayPerformanceDate: Boolean,
    val displayPerformanceTime: Boolean
)
