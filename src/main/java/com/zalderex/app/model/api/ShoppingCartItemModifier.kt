/*
 * Holds one modifier on a cart item: identifier, name, price and quantity; price and quantity have
 * no defaults and must be given.
 */
package com.zalderex.app.model.api

data class ShoppingCartItemModifier(
    var modifierId: String? = null,
    var modifierName: String? = null,
    var price: Double,
    var quantity: Int
)
