/*
 * Holds a promotion on a cart item; all five fields are nullable and default to null, and tags is
 * a single string.
 */
package com.zalderex.app.model.api

data class ShoppingCartItemPromotion(
    var id: String? = null,
    var promotionTypeId: Int? = null,
    var promotionTypeName: String? = null,
    var promotionCode: String? = null,
    var tags: String? = null
)
