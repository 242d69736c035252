/*
 * Holds one modifier name, which is non-null and mutable.
 */
package com.zalderex.app.model.api

data class CartOrOrderRowItemModifier(
    var modifierName: String
)
