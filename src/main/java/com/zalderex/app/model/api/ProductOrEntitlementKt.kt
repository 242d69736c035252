/*
 * Analytics Bundle builders for any ProductOrEntitlement, matching Product's member versions, plus
 * accessors for a product's variants and for whether an item is an entitlement.
 */
@file:JvmName("ProductOrEntitlementKt")

package com.zalderex.app.model.api

import android.os.Bundle

fun ProductOrEntitlement.analyticsProduct(quantity: Int? = null): Bundle {
    return Bundle().apply {
        putString("item_id", id)
        putString("item_name", productDisplayName)
        basePrice?.let { putDouble("price", it) }
        if (quantity != null) {
            putInt("quantity", quantity)
        }

    }
}

fun ProductOrEntitlement.analyticsProductDetails(): Bundle {
    return Bundle().apply {
        putString("currency", "USD")
        basePrice?.let { putDouble("value", it) }
        putParcelableArray("items", arrayOf(analyticsProduct()))
    }
}


/**
 * Null variants become an empty list, so callers iterate without null checks.
 */
val Product.productVariants: List<ProductOrPerformanceVariant> get() = variants ?: listOf()
val ProductOrEntitlement.isEntitlement get() = this is EntitlementProduct
