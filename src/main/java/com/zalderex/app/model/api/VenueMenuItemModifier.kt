/*
 * Holds one priced, taxed modifier option with an optional default quantity, and defines equality
 * by id alone instead of by every field.
 */
package com.zalderex.app.model.api

data class VenueMenuItemModifier(
    var id: String? = null,
    var displayName: String? = null,
    var unitPrice: Double = 0.0,
    var unitTax: Double = 0.0,
    var defaultQuantity: Int? = null
) {
    // Modifiers are compared by id only.
    override fun equals(other: Any?): Boolean {
        return (other as? VenueMenuItemModifier)?.id == id
    }
}
