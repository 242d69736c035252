/*
 * Product model implementing ProductOrEntitlement, with a fixed sample instance and builders of
 * analytics Bundles. analyticsProduct turns the product into one item Bundle, and
 * analyticsProductDetails nests that item, without quantity, inside a USD details Bundle. Kotlin
 * members take precedence over same-named extensions, so calls on a Product reach these rather
 * than the ProductOrEntitlement extensions.
 */
package com.zalderex.app.model.api

import android.os.Bundle

class Product(
    override var id: String? = null,
    override var productDisplayName: String? = null,
    var productShortDescription: String? = null,
    override var productLongDescription: String? = null,
    var productDisclaimer: String? = null,
    var productImageUrl: String? = null,
    override var basePrice: Double? = null,
    override var hasPerformances: Boolean,
    var hideVariantsInMultiProductView: Boolean,
    override var hasVariantSalePromotions: Boolean,
    var variants: List<ProductVariant>? = null
): ProductOrEntitlement {
    companion object {
        /**
         * Disclaimer, image URL and variants stay null, so productVariants on this sample yields
         * an empty list.
         */
        fun mock(): Product {
            return Product(
                id = "123",
                productDisplayName = "This is a test product",
                productShortDescription = "This is the product's short description",
                productLongDescription = "This is the product's long description. Let me add some more to make it a little bit longer",
                basePrice = 123.0,
                hasPerformances = true,
                hideVariantsInMultiProductView = false,
                hasVariantSalePromotions = true,
            )
        }
    }

    /**
     * Price is put only when basePrice is non-null, and quantity only when passed, so those keys
     * are absent rather than zero.
     */
    fun analyticsProduct(quantity: Int? = null): Bundle {
        return Bundle().apply {
            putString("item_id", id)
            putString("item_name", productDisplayName)
            basePrice?.let { putDouble("price", it) }

            if (quantity != null) {
                putInt("quantity", quantity)
            }
        }
    }

    fun analyticsProductDetails(): Bundle {
        return Bundle().apply {
            putString("currency", "USD")
            basePrice?.let { putDouble("value", it) }
            putParcelableArray("items", arrayOf(analyticsProduct()))
        }
    }}
