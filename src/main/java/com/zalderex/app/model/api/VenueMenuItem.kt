/*
 * Represents one orderable menu item with its price, tax, quantity limit, modifier groups and
 * images, and builds analytics bundles from it. The display getters turn null text into empty
 * strings. The image lookup tries the offline menu data in Info before the product images.
 * analyticsProductDetails wraps the single-item bundle from analyticsProduct in a USD value
 * bundle.
 */
package com.zalderex.app.model.api

import android.os.Bundle
import com.zalderex.app.service.Info

data class VenueMenuItem(
    var id: String,
    var displayName: String? = null,
    var unitPrice: Double,
    var unitTax: Double,
    var maxQuantity: Int? = null,
    var description: String? = null,
    var productId: String? = null,
    var productVariantId: String? = null,
    var modifierGroups: List<VenueMenuItemModifierGroup>? = null,
    var productImages: List<VenueMenuItemImage>? = null
) {

    // Menu items are compared by id only.
    override fun equals(other: Any?): Boolean {
        val item = (other as? VenueMenuItem)
        return item?.id == id
    }

    val name: String
        get() = displayName ?: ""

    val summary: String
        get() = description ?: ""

    val hasMaximumQuantity: Boolean
        get() = maxQuantity != null

    val minQuantity: Int
        get() = 1

    val defaultQuantity: Int
        get() = minQuantity

    /**
     * False both when modifierGroups is null and when it is empty.
     */
    val hasModifiers: Boolean
        get() = (modifierGroups?.count() ?: 0) > 0

    // Prefers the offline menu image; otherwise the product image with the lowest priority.
    fun getMenuImageUrl(info: Info): String? {
        // An offline entry whose commerce product matches but whose image is null falls through to
        // the product images.
        info.offlineMenuItems?.find { it.itemCommerceProduct == productId }?.image?.let {
            return it
        }
        // Sorted ascending, so an image with priority 0 wins over priority 1; a null or empty list
        // gives null.
        return productImages?.sortedBy { it.priority }?.firstOrNull { true }?.url
    }

    companion object

    fun analyticsProduct(quantity: Int? = null): Bundle {
        val bundle = Bundle()
        bundle.putString("item_id", this.id)
        bundle.putString("item_name", this.displayName)
        bundle.putString("item_variant", this.displayName)
        bundle.putDouble("price", this.unitPrice)
        // Quantity is added only when given; analyticsProductDetails calls this without one.
        quantity?.let { bundle.putInt("quantity", it) }
        return bundle
    }

    fun analyticsProductDetails(): Bundle {
        val bundle = Bundle()
        bundle.putString("currency", "USD")
        bundle.putDouble("value", this.unitPrice)
        bundle.putParcelableArray("items", arrayOf(this.analyticsProduct()))
        return bundle
    }
}
