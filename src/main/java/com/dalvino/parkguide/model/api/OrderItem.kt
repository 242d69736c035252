/*
 * One line of an order: product, variant, count, and an optional date and performance.
 */
package com.dalvino.parkguide.model.api

import androidx.annotation.Keep
import org.threeten.bp.ZonedDateTime

@Keep
class OrderItem(

        var product: Product,
        var variant: ProductVariant,
        var quantity: Int,
        var date: ZonedDateTime?,
        var performance: ProductPerformance?
) {
    /**
     * Gives a blank product and variant, quantity 0, and no date or performance.
     */
    constructor() : this(Product(), ProductVariant(), 0, null, null)
}
