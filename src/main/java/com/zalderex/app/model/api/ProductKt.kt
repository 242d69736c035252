/*
 * Extension helpers for variants and product lists: analytics item Bundles, defaults for nullable
 * price and quantity bounds, and a display name. @JvmName sets the Java facade class name.
 */
@file:JvmName("ProductKt")

package com.zalderex.app.model.api

import android.os.Bundle
import com.zalderex.app.service.APISessionType

fun ProductOrPerformanceVariant.analyticsProduct(product: ProductOrEntitlement, quantity: Int? = null): Bundle {
    return Bundle().apply {
        putString("item_id", id)
        putString("item_name", product.productDisplayName)
        putString("item_variant", displayName)
        displayPrice?.let { putDouble("price", it) }
        quantity?.let { putInt("quantity", it) }
    }

}

val ProductOrPerformanceVariant.actualPrice get() = displayPrice ?: 0.0
val ProductOrPerformanceVariant.actualMinQuantity get() = minQuantity ?: 0
/**
 * With minQuantity null and maxQuantity 4, the allowed range is 0..4; a null maximum leaves it
 * unbounded.
 */
val ProductOrPerformanceVariant.actualMaxQuantity get() = maxQuantity ?: Int.MAX_VALUE

fun List<Product>.analyticsProductList(): Bundle {
    return Bundle().apply {
        putString("item_list_id", "TicketAddonList")
        putString("item_list_name", "Tickets / Addons list")
        putString("type", APISessionType.Tickets.analyticsName)
        // Each item carries its zero-based list position as a Long under "index".
        putParcelableArray("items", this@analyticsProductList.mapIndexed { index, product ->
            product.analyticsProduct().apply { putLong("index", index.toLong()) }
        }.toTypedArray())
    }
}

/**
 * With displayName "Adult" and ageRestrictionText "18+", the name is "Adult: 18+"; a null or empty
 * restriction adds nothing.
 */
val ProductOrPerformanceVariant.name get() = (displayName ?: "" ) + (ageRestrictionText?.takeIf { it.isNotEmpty() }?.let { ": $it" } ?: "")
