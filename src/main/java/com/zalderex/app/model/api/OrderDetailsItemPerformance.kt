/*
 * Holds one performance choice on an order item; the date, time, show category and seat
 * description each pair with a Boolean display flag, while the show name and UI prompt have none.
 */
package com.zalderex.app.model.api

data class OrderDetailsItemPerformance(
    var selectionIndex: Int,
    var showName: String? = null,
    var showUIPrompt: String? = null,
    var performanceDate: String? = null,
    var displayPerformanceDate: Boolean,
    var performanceTime: String? = null,
    var displayPerformanceTime: Boolean,
    var showCategoryName: String? = null,
    var displayShowCategory: Boolean,
    var seatDescription: String? = null,
    var displaySeatDescription: Boolean
)
