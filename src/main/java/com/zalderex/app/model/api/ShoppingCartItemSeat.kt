/*
 * Mutable holder for a cart seat's category name, row and seat, all nullable and null by default.
 */
package com.zalderex.app.model.api

data class ShoppingCartItemSeat(
    var seatCategoryName: String? = null,
    var row: String? = null,
    var seat: String? = null
)
